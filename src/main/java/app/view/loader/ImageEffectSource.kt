/*
 * Wraps a Glide load of a photo into a view as an Rx Completable source. Each subscription loads
 * the photo's file URI, skips animation and caches all data. It also transforms through
 * ApplyEffects, using a copy of the photo whose effect is replaced by the given one. The emitter
 * completes when Glide reports success or failure, so subscribers see completion with no error
 * signal either way.
 */
package app.view.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.effects.transform.ApplyEffects
import app.model.Photo
import app.model.PhotoEffect
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.effects.GlideApp
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class ImageEffectSource(private val view: ImageView,
                                 private val image: Photo,
                                 private val effects: PhotoEffect?) : CompletableOnSubscribe {

    internal class EmitterCallback(private val emitter: CompletableEmitter) : RequestListener<Drawable> {

        /** Handles failed loads. */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            emitter.onComplete()
            // Returning false lets Glide go on to deliver the error to the view as usual.
            return false }

        /** Handle successful loads. */
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            emitter.onComplete()
            // Returning false leaves Glide to set the drawable on the view itself.
            return false } }

    override fun subscribe(emitter: CompletableEmitter) {
        val request = GlideApp.with(view)
            .asDrawable()
        request.load(image.getFileUri())
        val effectRequest = request
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(ApplyEffects(
                      view.context,
                      image.copy(effect = effects)))
        val callback = EmitterCallback(emitter)
        effectRequest.addListener(callback)
        // Glide calls the listener once the request finishes, which completes the emitter after
        // the view has its result.
        effectRequest.into(view)
    }

}
