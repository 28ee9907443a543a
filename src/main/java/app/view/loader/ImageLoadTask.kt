package app.view.loader

import android.widget.ImageView
import app.model.Frame
import d.b.k.r

/**
 * Runnable that passes the view and frame to r.p1 when run.
 */
internal class ImageLoadTask(private val view: ImageView, private val request: Frame) : Runnable {

    override fun run() {
        r.p1(view, request) }

}
