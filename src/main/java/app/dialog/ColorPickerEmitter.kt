package app.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import b.a.a.o.l_2

import com.afollestad.materialdialogs.color.view.ObservableSeekBar
import com.afollestad.viewpagerdots.DotsIndicator
import com.evrimex.foodphotoframes.R

import d.b.k.r

class ColorPickerEmitter<T>(val context: Context, val initialColor: Int) : f.a.i_2<Int> {
    override fun a(emitter: f.a.g_2<Int>) {
        val dialog = b.a.a.e_2(d.b.o.c(context, R.style.dialogTheme), b.a.a.e_2.r_2)
        val colors = context.resources.getIntArray(R.array.initial_colors)
        val initialSelection: Int? = initialColor
        // Passes the chosen color c on to the emitter. The dialog argument is ignored.
        val selection: (b.a.a.e_2, Int) -> Unit = { _, c ->
            emitter.d(c)
        }

        // color chooser options
        val config = dialog.a_5
        config["color_wait_for_positive"] = true
        config["color_custom_argb"] = true
        config["color_show_alpha"] = false
        config["color_change_action_button_color"] = false
        r.R(dialog, l_2.md_color_chooser_base_pager, null, false, true, false, false, 54)

        val pager = dialog.findViewById<ViewPager>(b.a.a.o.j_2.colorChooserPager)
        pager.adapter = b.a.a.o.c()
        val pageSelection = b.a.a.o.e_2(dialog, true)
        val pageListener = b.a.a.o.m.a(pageSelection)
        // The pager's listener list can be null, so it is created before the first add.
        if (pager.S == null) {
            pager.S = ArrayList()
        }
        pager.S.add(pageListener)

        val indicator = dialog.findViewById<DotsIndicator>(b.a.a.o.j_2.colorChooserPagerDots)
        if (indicator != null) {
            indicator.a_5 = pager
            if (pager.adapter != null) {
                indicator.k = -1
                indicator.removeAllViews()
                val attachedPager = indicator.a_5!!
                // Two dots are drawn while the pager has an adapter, and none otherwise.
                val count = if (attachedPager.adapter != null) 2 else 0
                for (position in 0 until count) {
                    val dotRes = if (indicator.b() == position) indicator.e else indicator.f
                    val animator: Animator = if (indicator.b() == position) indicator.i_3 else indicator.j
                    val orientation = indicator.orientation
                    // A running animator is stopped before it is pointed at the new dot.
                    if (animator.isRunning) {
                        animator.end()
                        animator.cancel()
                    }
                    val dot = View(indicator.context)
                    var background: Drawable? = d.h.e.a.d(indicator.context, dotRes)
                    val tint = indicator.q
                    // A tint of 0 leaves the drawable as it is, and a null drawable stays null.
                    if (tint != 0) {
                        background = if (background != null) {
                            val wrapped = r.H2(background)
                            r.s2(wrapped, tint)
                            wrapped
                        } else {
                            null
                        }
                    }
                    dot.background = background
                    indicator.addView(dot, indicator.c_3, indicator.d_4)
                    val params = dot.layoutParams as LinearLayout.LayoutParams
                    // 0 is LinearLayout.HORIZONTAL, so the gap goes left and right. Otherwise it
                    // goes top and bottom.
                    if (orientation == 0) {
                        params.leftMargin = indicator.b_4
                        params.rightMargin = indicator.b_4
                    } else {
                        params.topMargin = indicator.b_4
                        params.bottomMargin = indicator.b_4
                    }
                    dot.layoutParams = params
                    animator.setTarget(dot)
                    animator.start()
                }
                // Both reads return the same listener, and removing it first keeps it from being
                // added twice.
                val oldListener = indicator.r_2
                pager.S?.remove(oldListener)
                val newListener = indicator.r_2
                if (pager.S == null) {
                    pager.S = ArrayList()
                }
                pager.S.add(newListener)
                indicator.r_2.c(pager.currentItem)
            }
            // dots take the theme's primary text color
            val dialogContext = dialog.o
            val primaryAttr: Int? = android.R.attr.textColorPrimary
            val primaryColor = if (primaryAttr != null) {
                val array = dialogContext.theme.obtainStyledAttributes(intArrayOf(primaryAttr))
                // recycle() runs even if getColor throws. 0 is returned when the attribute holds
                // no color.
                try {
                    array.getColor(0, 0)
                } finally {
                    array.recycle()
                }
            } else {
                d.h.e.a.b(dialogContext, 0)
            }
            indicator.setDotTint(primaryColor)
        }

        r.x2(dialog, colors, null, initialSelection, true, selection, true)

        val customPage = b.a.a.o.d_2(dialog)
        val alphaSeekBar: ObservableSeekBar = customPage.c
        // alpha bar takes the theme's secondary text color
        val pageContext = customPage.n.o
        val secondaryAttr: Int? = android.R.attr.textColorSecondary
        val secondaryColor = if (secondaryAttr != null) {
            val array = pageContext.theme.obtainStyledAttributes(intArrayOf(secondaryAttr))
            try {
                array.getColor(0, 0)
            } finally {
                array.recycle()
            }
        } else {
            d.h.e.a.b(pageContext, 0)
        }
        r.b(alphaSeekBar, secondaryColor)
        // red, green and blue bars
        r.b(customPage.f, -65536)
        r.b(customPage.i_3, -16711936)
        r.b(customPage.l, -16776961)
        dialog.a_5["color_custom_page_view_set"] = customPage
        if (initialSelection != null) {
            customPage.a(initialSelection)
        } else {
            ObservableSeekBar.b(customPage.c, 255, false, 2)
            customPage.d.text = 255.toString()
        }

        val dialogContext = dialog.context
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        val isLandscape = dialogContext.resources.configuration.orientation == 2
        r.l(customPage.b_4, 0)
        r.l(customPage.c, 0)
        r.l(customPage.d, 0)
        // In portrait, this view is placed below preview_frame.
        if (!isLandscape) {
            val belowView = customPage.e
            val params = belowView.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, b.a.a.o.j_2.preview_frame)
            belowView.layoutParams = params
        }
        if (isLandscape) {
            r.x(customPage.e)
        }

        customPage.a.setOnHexChanged(b.a.a.o.g_2(dialog, customPage, initialSelection, selection))
        // Indices 0 to 3 go to the alpha, red, green and blue bars, in that order.
        ObservableSeekBar.a(customPage.c, false, unnamed.c(0, dialog, initialSelection, selection), 1)
        ObservableSeekBar.a(customPage.f, false, unnamed.c(1, dialog, initialSelection, selection), 1)
        ObservableSeekBar.a(customPage.i_3, false, unnamed.c(2, dialog, initialSelection, selection), 1)
        ObservableSeekBar.a(customPage.l, false, unnamed.c(3, dialog, initialSelection, selection), 1)
        r.Y0(dialog, initialSelection != null, selection)
        r.Z1(dialog, b.a.a.l_2.POSITIVE, false)
        b.a.a.e_2.c(dialog, null, null, b.a.a.o.f_2(dialog, true, selection), 3)
        b.a.a.e_2.c(dialog, R.string.dialog_done, null, null, 6)

        dialog.show()
        r.F1(dialog) {
            emitter.a()
        }
    }
}
