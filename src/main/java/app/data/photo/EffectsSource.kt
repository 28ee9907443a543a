/*
 * Reads the catalog's effects each time getEffects is called and emits that list once, then
 * completes.
 */
package app.data.photo

import app.assets.EffectCatalog
import app.feature.repository.EffectRepository
import app.model.PhotoEffect
import io.reactivex.Observable

class EffectsSource(private val effects: EffectCatalog) : EffectRepository {
    override fun getEffects(): Observable<List<PhotoEffect>> = Observable.just(effects.effects)
}
