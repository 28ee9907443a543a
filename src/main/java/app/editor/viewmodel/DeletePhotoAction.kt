/*
 * Deletes one photo through the view model's delete use case, then drops it from the shown list.
 */
package app.editor.viewmodel

import app.feature.usecase.LoggingSubscriber
import app.model.Photo
import io.reactivex.schedulers.Schedulers

internal class DeletePhotoAction(private val viewModel: PhotosViewModel,
                                 private val photo: Photo) : () -> Unit {
  override fun invoke() {
    // Delete on the io scheduler and deliver completion as an observable stream
    val deletion = viewModel.deletePhoto.invoke(photo)
    // Completion runs on an io thread, so the current list is copied, the first equal photo
    // removed and the result posted with postValue.
    deletion.subscribeOn(Schedulers.io()).toObservable<Any>().subscribe(LoggingSubscriber(onCompleteAction = {
      val photos = viewModel.photos.value.orEmpty().toMutableList()
      photos.remove(photo)
      viewModel.photos.postValue(photos)
    }))
  }
}
