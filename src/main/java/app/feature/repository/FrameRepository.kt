/*
 * Contract for supplying the available photo frames as an observable list.
 */
package app.feature.repository

import app.model.Frame
import io.reactivex.Observable

interface FrameRepository {

  fun getFrames(): Observable<List<Frame>>
}
