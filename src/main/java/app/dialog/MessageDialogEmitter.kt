package app.dialog

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import com.evrimex.foodphotoframes.R

import d.b.k.r

class MessageDialogEmitter<T>(val context: Context, val messageResId: Int) : f.a.i_2<Boolean> {
    override fun a(emitter: f.a.g_2<Boolean>) {
        val dialog = b.a.a.e_2(d.b.o.c(context, R.style.dialogTheme), b.a.a.e_2.r_2)
        val messageRes: Int? = messageResId
        if (messageRes == null) {
            throw IllegalArgumentException("message: You must specify a resource ID or literal value")
        }

        val contentLayout: DialogContentLayout = dialog.h.contentLayout
        val bodyFont: Typeface? = dialog.c
        contentLayout.a(false)
        // message text view is inflated on first use
        if (contentLayout.b_4 == null) {
            val messageView = r.W0(contentLayout, b.a.a.j_2.md_dialog_stub_message, contentLayout.a_5!!) as TextView
            contentLayout.a_5!!.addView(messageView)
            contentLayout.b_4 = messageView
        }
        // This is set just above when missing, so the !! cannot fail here.
        val messageTextView: TextView = contentLayout.b_4!!
        val textView = contentLayout.b_4
        if (textView != null) {
            if (bodyFont != null) {
                textView.typeface = bodyFont
            }
            b.a.a.s.e_2.a_5.b(textView, dialog.o, b.a.a.f_2.md_color_content, null)
            val dialogContext = dialog.o
            val array = dialogContext.theme.obtainStyledAttributes(intArrayOf(b.a.a.f_2.md_line_spacing_body))
            // The multiplier falls back to 1.1 when the theme lacks md_line_spacing_body.
            // recycle() runs even if the read fails.
            val lineSpacing = try {
                array.getFloat(0, 1.1f)
            } finally {
                array.recycle()
            }
            messageTextView.setLineSpacing(0.0f, lineSpacing)
            val resourceId: Int = messageRes
            // Resource id 0 gives null text instead of a lookup of id 0, which Resources would
            // reject.
            val text: CharSequence? = if (resourceId == 0) {
                null
            } else {
                dialog.o.resources.getText(resourceId)
            }
            messageTextView.text = text
        }

        // The yes button passes true to the emitter.
        b.a.a.e_2.c(dialog, R.string.dialog_yes, null, {
            emitter.d(true)
        }, 2)

        val noRes: Int? = R.string.dialog_no
        val onNegative: (b.a.a.e_2) -> Unit = {
            emitter.a()
        }
        // The negative callback is registered before the button is set up.
        dialog.m.add(onNegative)
        val negativeButton: DialogActionButton = r.f0(dialog, b.a.a.l_2.NEGATIVE)
        if (noRes != null || !r.j1(negativeButton)) {
            // android.R.string.cancel is the fallback text for this button.
            b.a.a.s.a.a(dialog, negativeButton, noRes, null, android.R.string.cancel, dialog.d_4, null, 32)
        }

        dialog.show()
        r.F1(dialog) {
            emitter.a()
        }
    }
}
