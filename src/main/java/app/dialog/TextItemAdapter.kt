package app.dialog

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.evrimex.foodphotoframes.R
import app.feature.usecase.LoggingSubscriber
import app.model.Fontface
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Shows the same text once per font so the user can compare typefaces.
 */
class TextItemAdapter(private val text: String, private val items: MutableList<Fontface>) : RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        holder.textView.text = text
        val fontFace = items[position]
        // The typeface is loaded on the io scheduler and applied on the main thread, since views
        // may only be touched there, and only while the holder still shows this position.
        fontFace.loadTypeface(holder.textView.context.assets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoggingSubscriber<Typeface>({
                    if (holder.adapterPosition == position) holder.textView.typeface = it
                }))
    }

    class TextItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * The inflated layout root must be a TextView, or this cast throws ClassCastException.
         */
        val textView: TextView = root as TextView

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.dialog_text_item, parent, false)
        val vh = TextItemViewHolder(view)
        // One listener per holder; the item is looked up at click time through the holder's
        // current adapter position.
        view.setOnClickListener {
            // The dialog is dismissed first, then the chosen item is sent through the shared
            // emitter, if one is set.
            dialogRef?.get()?.dismiss()
            emitter?.onNext(items[vh.adapterPosition])

        }
        return vh

    }

    // Set by ItemListDialog so a click on an item can dismiss the dialog and emit the chosen item.
    companion object {
        var dialogRef: WeakReference<MaterialDialog>? = null
        var emitter: ObservableEmitter<Fontface>? = null
    }
}
