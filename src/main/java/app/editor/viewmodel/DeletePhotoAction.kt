package app.editor.viewmodel

import app.feature.usecase.LoggingSubscriber
import app.model.Photo

/**
 * Deletes one photo and updates the list only after deletion completes.
 */
internal class DeletePhotoAction(private val viewModel: PhotosViewModel,
                                 private val photo: Photo) : () -> Unit {
  override fun invoke() {
    // Delete on the io scheduler and deliver completion as an observable stream
    val deletion = viewModel.deletePhoto.invoke(photo)
    val scheduler = f.a.u.a.b_4
    f.a.s.b.b_2.a(scheduler, "scheduler is null")
    val subscribed = f.a.s.e.a.d_2(deletion, scheduler)
    val observable = if ((subscribed as Any) is f.a.s.c.a<*>) {
      (subscribed as f.a.s.c.a<Any>).a()
    } else {
      f.a.s.e.a.e_2<Any>(subscribed)
    }
    observable.j(LoggingSubscriber(onCompleteAction = {
      val photos = viewModel.photos.d().orEmpty().toMutableList()
      photos.remove(photo)
      viewModel.photos.j(photos)
    }))
  }
}
