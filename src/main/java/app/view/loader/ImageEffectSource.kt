package app.view.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.decor.AppRequests
import app.effects.transform.ApplyEffects
import app.model.Photo
import app.model.PhotoEffect
import b.d.a.o.u.k_2
import b.d.a.s.e_2
import b.d.a.s.i.i_2
import d.b.k.r
import f.a.b_2
import f.a.d_2

internal class ImageEffectSource(private val view: ImageView,
                                 private val image: Photo,
                                 private val effects: PhotoEffect) : d_2 {

    internal class EmitterCallback(private val emitter: b_2) : e_2<Drawable> {

        /** Handles failed loads. */
        override fun j(e: b.d.a.o.u.r?, model: Any?, target: i_2<Drawable>?, isFirstResource: Boolean): Boolean {
            (emitter as f.a.s.e.a.a.a_2).a()
            return false }

        /** Handle successful loads. */
        override fun h(resource: Drawable?, model: Any?, target: i_2<Drawable>?, dataSource: b.d.a.o.a?, isFirstResource: Boolean): Boolean {
            (emitter as f.a.s.e.a.a.a_2).a()
            return false } }

    @Suppress("UNCHECKED_CAST")
    override fun a(emitter: b_2) {
        val request = r.G2(view)
            .k()
        request.D(image.previewPath)
        // The effect is applied to a copy of image with effect replaced, leaving the original
        // Photo unchanged.
        val effectRequest = (request as AppRequests<Drawable>)
            .f()
            .G(k_2.a_5)
            .t(ApplyEffects(
                      view.context,
                      image.copy(effect = effects)),
                  true) as AppRequests<Drawable>
        val callback = EmitterCallback(emitter)
        // The listener list is created on first use before the callback is added.
        if (effectRequest.H == null) {
            effectRequest.H = ArrayList()
        }
        effectRequest.H.add(callback)
        effectRequest.B(view)
    }

}
