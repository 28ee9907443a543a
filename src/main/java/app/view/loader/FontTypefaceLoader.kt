/*
 * Builds a Typeface from an asset path using the text view's context assets when called.
 */
package app.view.loader

import android.graphics.Typeface
import android.widget.TextView
import java.util.concurrent.Callable

internal class FontTypefaceLoader<V>(private val view: TextView,
                                     private val fontPath: String) : Callable<Any?> {

    override fun call(): Any? =
            Typeface.createFromAsset(view.context.assets, fontPath)
}
