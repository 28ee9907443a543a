/*
 * Use case that passes a photo to the repository's save and returns its Single result unchanged.
 */
package app.feature.usecase

import app.feature.repository.PhotoRepository
import app.model.Photo
import io.reactivex.Single

class SavePhotoUseCase(private val repository: PhotoRepository) : UseCase<Photo, Single<String>> {

  override operator fun invoke(arg: Photo): Single<String> {
    return repository.savePhoto(arg)
  }
}
