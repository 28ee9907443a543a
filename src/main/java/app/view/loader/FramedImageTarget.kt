/*
 * Glide target that hands a loaded bitmap to a framed image view. It sets the image first and then
 * the fixed frame bitmap; clears and failures do nothing.
 */
package app.view.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.evrimex.framedimageview.FramedImageView

internal class FramedImageTarget(private val view: FramedImageView,
                                 private val frame: Bitmap,
                                 targetView: View) : CustomViewTarget<View, Bitmap>(targetView) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.setImage(resource)
        view.setFrame(frame) }

    override fun onResourceCleared(drawable: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {}

}
