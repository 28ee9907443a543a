package app.view.loader

import android.graphics.Typeface
import android.widget.TextView

internal class TypefaceApplier(private val view: TextView)
    : (Typeface?) -> Unit {
    /** Applies the loaded font to the TextView. */
    override fun invoke(type: Typeface?) { view.typeface = type }
}
