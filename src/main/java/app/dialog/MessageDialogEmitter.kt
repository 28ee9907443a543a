/*
 * Asks a yes/no question in a themed dialog and reports the answer through a Maybe: yes emits
 * true, while no or any other dismissal completes empty with no value.
 */
package app.dialog

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper

import com.afollestad.materialdialogs.MaterialDialog
import com.evrimex.foodphotoframes.R

import com.afollestad.materialdialogs.callbacks.onDismiss

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class MessageDialogEmitter(val context: Context, val messageResId: Int) : MaybeOnSubscribe<Boolean> {
    override fun subscribe(emitter: MaybeEmitter<Boolean>) {
        val dialog = MaterialDialog(ContextThemeWrapper(context, R.style.dialogTheme))
        dialog.message(messageResId)

        // The dismiss callback still calls onComplete after this, but RxJava ignores it once the
        // Maybe has succeeded.
        dialog.positiveButton(R.string.dialog_yes, null, {
            emitter.onSuccess(true)
        })

        val onNegative: (MaterialDialog) -> Unit = {
            emitter.onComplete()
        }
        dialog.negativeButton(R.string.dialog_no, null, onNegative)

        dialog.show()
        dialog.onDismiss {
            emitter.onComplete()
        }
    }
}
