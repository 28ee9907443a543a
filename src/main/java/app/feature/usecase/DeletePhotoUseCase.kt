/*
 * Use case that deletes one photo by handing it straight to the repository.
 */
package app.feature.usecase

import app.feature.repository.PhotoRepository
import app.model.Photo
import io.reactivex.Completable

/**
 * Deletes the photo through the repository. The Completable signals either success or an error.
 */
class DeletePhotoUseCase(private val repository: PhotoRepository) : UseCase<Photo, Completable> {

  /**
   * Declared as an operator so callers can write useCase(photo).
   */
  override operator fun invoke(arg: Photo): Completable {
    return repository.deletePhoto(arg)
  }
}
