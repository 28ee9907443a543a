/*
 * Use case that takes no input and returns the repository's photo stream as is, with no mapping,
 * caching or scheduling added.
 */
package app.feature.usecase

import app.feature.repository.PhotoRepository
import app.model.Photo
import io.reactivex.Observable

class LoadPhotosUseCase(private val repository: PhotoRepository) : UseCase<Unit, Observable<List<Photo>>> {

  override operator fun invoke(arg: Unit): Observable<List<Photo>> {
    return repository.getPhotos()
  }
}
