package app.view.loader

import android.graphics.Typeface
import android.widget.TextView
import i.j_2
import i.l.b.l_2
import i.l.c.i_2

internal class TypefaceApplier(private val view: TextView)
    : i_2(1), l_2<Typeface?, j_2> {
    /** Applies the loaded font to the TextView. */
    override fun d(type: Typeface?): j_2 { view.typeface = type
        return j_2.a } }
