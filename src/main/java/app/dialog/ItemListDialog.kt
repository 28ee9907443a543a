/*
 * Shows the given fontfaces as a bottom-sheet list and exposes the user's choice as an Observable.
 * On subscribe it puts the emitter and the dialog into TextItemAdapter's shared companion fields,
 * where the adapter's click handler reaches them. Dismissing the dialog clears both fields and
 * completes the stream.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.customListAdapter
import com.evrimex.foodphotoframes.R
import app.model.Fontface
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.ref.WeakReference

class ItemListDialog(private val text: String,
                     private val items: MutableList<Fontface>,
                     private val context: Context) : ObservableOnSubscribe<Fontface> {
    override fun subscribe(emitter: ObservableEmitter<Fontface>) {
        TextItemAdapter.emitter = emitter
        val textItemAdapter = TextItemAdapter(text, items)
        val dialog = MaterialDialog(ContextThemeWrapper(context, R.style.dialogTheme), BottomSheet())
        // Held weakly so the adapter's static field does not keep the dialog alive.
        TextItemAdapter.dialogRef = WeakReference(dialog)

        dialog.customListAdapter(textItemAdapter)
        dialog.show()
        dialog.onDismiss {
            TextItemAdapter.dialogRef = null
            TextItemAdapter.emitter = null
            emitter.onComplete()
        }


    }
}
