package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Photo
import d.o.n
import f.a.a
import f.a.j_2

internal class PhotosViewModel(private val getPhotosList: UseCase<Unit, j_2<List<Photo>>>,
                               val deletePhoto: UseCase<Photo, a>,
                               private val userTracker: Analytics) : BaseViewModel() {
  val photos = n<List<Photo>>()
  val photoToDelete = n<ValueHolder<Photo>>()
  /**
   * Holds a deletion to run later, wrapped in ValueHolder.
   */
  val pendingDeleteAction = n<ValueHolder<() -> Unit>>()
}
