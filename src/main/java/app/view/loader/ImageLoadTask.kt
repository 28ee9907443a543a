package app.view.loader

import android.widget.ImageView
import app.model.Frame
import app.util.Helpers.loadFrame

/**
 * Runnable that passes the view and frame to Helpers.loadFrame when run.
 */
internal class ImageLoadTask(private val view: ImageView, private val request: Frame) : Runnable {

    override fun run() {
        loadFrame(view, request) }

}
