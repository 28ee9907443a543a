package app.dialog

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.input.input
import com.evrimex.foodphotoframes.R
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class TextInputDialog(private val context: Context,
                      private val prefillText: String?) : MaybeOnSubscribe<String> {
    /**
     * Each subscription opens its own input dialog, emits the text on confirm and completes
     * when the dialog is dismissed.
     */
    override fun subscribe(emitter: MaybeEmitter<String>) {
        var dialog = MaterialDialog(ContextThemeWrapper(context, R.style.dialogTheme))
        val hint = context.getString(R.string.dialog_text_hint)
        // A null prefill shows an empty field.
        val prefill = prefillText ?: ""

        dialog.input(hint = hint, prefill = prefill) { _, text ->
            emitter.onSuccess(text.toString())

        }
        dialog.show()
        // Completion is tied to dismissal, so closing without confirming ends the stream empty.
        dialog.onDismiss{emitter.onComplete()}



    }
}
