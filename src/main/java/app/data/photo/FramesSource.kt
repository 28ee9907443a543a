/*
 * Reads the catalog's frames each time getFrames is called and emits that list once, then
 * completes.
 */
package app.data.photo

import app.assets.FrameCatalog
import app.feature.repository.FrameRepository
import app.model.Frame
import io.reactivex.Observable

class FramesSource(private val frames: FrameCatalog) : FrameRepository {
    override fun getFrames(): Observable<List<Frame>> = Observable.just(frames.frames)
}
