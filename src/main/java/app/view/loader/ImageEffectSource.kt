package app.view.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.effects.GlideRequest as AppRequests
import app.effects.transform.ApplyEffects
import app.model.Photo
import app.model.PhotoEffect
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as e_2
import com.bumptech.glide.request.target.Target
import app.effects.GlideApp
import io.reactivex.CompletableEmitter as b_2
import io.reactivex.CompletableOnSubscribe

internal class ImageEffectSource(private val view: ImageView,
                                 private val image: Photo,
                                 private val effects: PhotoEffect?) : CompletableOnSubscribe {

    internal class EmitterCallback(private val emitter: b_2) : e_2<Drawable> {

        /** Handles failed loads. */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            emitter.onComplete()
            return false }

        /** Handle successful loads. */
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            emitter.onComplete()
            return false } }

    override fun subscribe(emitter: b_2) {
        val request = GlideApp.with(view)
            .asDrawable()
        request.load(image.getFileUri())
        // The effect is applied to a copy of image with effect replaced, leaving the original
        // Photo unchanged.
        val effectRequest = (request as AppRequests<Drawable>)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(ApplyEffects(
                      view.context,
                      image.copy(effect = effects)))
        val callback = EmitterCallback(emitter)
        effectRequest.addListener(callback)
        effectRequest.into(view)
    }

}
