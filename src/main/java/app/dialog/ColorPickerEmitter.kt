/*
 * Shows a themed color chooser when a Maybe is subscribed and turns the user's answer into a
 * signal: a picked color arrives as success, and closing the dialog without a pick completes the
 * Maybe empty.
 */
package app.dialog

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.evrimex.foodphotoframes.R

import com.afollestad.materialdialogs.callbacks.onDismiss

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class ColorPickerEmitter(val context: Context, val initialColor: Int) : MaybeOnSubscribe<Int> {
    override fun subscribe(emitter: MaybeEmitter<Int>) {
        val dialog = MaterialDialog(ContextThemeWrapper(context, R.style.dialogTheme))
        val colors = context.resources.getIntArray(R.array.initial_colors)
        // With waitForPositiveButton set, this runs only when the done button is pressed; the
        // later onComplete from the dismiss callback has no effect once the Maybe has already
        // succeeded.
        val selection: (MaterialDialog, Int) -> Unit = { _, c ->
            emitter.onSuccess(c)
        }

        // color chooser options
        dialog.colorChooser(colors, initialSelection = initialColor, waitForPositiveButton = true, allowCustomArgb = true, showAlphaSelector = false, changeActionButtonsColor = false, selection = selection)
        dialog.positiveButton(R.string.dialog_done)

        dialog.show()
        dialog.onDismiss {
            emitter.onComplete()
        }
    }
}
