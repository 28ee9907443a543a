/*
 * Use case that takes no input and returns the repository's frame stream as is, with no mapping,
 * caching or scheduling added.
 */
package app.feature.usecase

import app.feature.repository.FrameRepository
import app.model.Frame
import io.reactivex.Observable

class LoadFramesUseCase(private val repository: FrameRepository) : UseCase<Unit, Observable<List<Frame>>> {

  override operator fun invoke(arg: Unit): Observable<List<Frame>> {
    return repository.getFrames()
  }
}
