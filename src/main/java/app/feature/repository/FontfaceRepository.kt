/*
 * Contract for supplying the available font faces as an observable list.
 */
package app.feature.repository

import app.model.Fontface
import io.reactivex.Observable

interface FontfaceRepository {

  fun getFontfaces(): Observable<List<Fontface>>
}
