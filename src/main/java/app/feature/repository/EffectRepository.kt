/*
 * Contract for supplying the available photo effects as an observable list.
 */
package app.feature.repository

import app.model.PhotoEffect
import io.reactivex.Observable

interface EffectRepository {

  fun getEffects(): Observable<List<PhotoEffect>>
}
