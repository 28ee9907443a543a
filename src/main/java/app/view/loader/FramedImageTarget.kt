package app.view.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import b.d.a.s.i.d_2
import b.d.a.s.j.b_2
import com.evrimex.framedimageview.FramedImageView

internal class FramedImageTarget(private val view: FramedImageView,
                                 private val frame: Bitmap,
                                 targetView: View) : d_2<View, Bitmap>(targetView) {

    /**
     * The loaded bitmap becomes the image, then the frame given at construction is set again.
     */
    override fun c(resource: Bitmap, transition: b_2<in Bitmap>?) {
        view.setImage(resource)
        view.setFrame(frame) }

    /**
     * Nothing is cleared when the load is cleared.
     */
    override fun d(drawable: Drawable?) {}

}
