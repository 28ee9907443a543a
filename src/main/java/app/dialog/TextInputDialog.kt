/*
 * Wraps a text-input dialog as an Observable of strings. Each submitted input is emitted with
 * onNext, and dismissing the dialog completes the stream.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.input.input
import com.evrimex.foodphotoframes.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class TextInputDialog(private val context: Context,
                      private val prefillText: String?) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        var dialog = MaterialDialog(ContextThemeWrapper(context, R.style.dialogTheme))
        val hint = context.getString(R.string.dialog_text_hint)
        // A null prefill text starts the field empty.
        val prefill = prefillText ?: ""

        // The callback runs when the input is submitted, and the text is converted to a String
        // before it is emitted.
        dialog.input(hint = hint, prefill = prefill) { _, text ->
            emitter.onNext(text.toString())

        }
        dialog.show()
        dialog.onDismiss{emitter.onComplete()}
        // A disposed subscription closes its dialog.
        emitter.setCancellable { dialog.dismiss() }



    }
}
