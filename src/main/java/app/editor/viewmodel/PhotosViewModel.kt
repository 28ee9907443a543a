package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Photo
import androidx.lifecycle.MutableLiveData as n
import io.reactivex.Completable as a
import io.reactivex.Observable

class PhotosViewModel(val getPhotosList: UseCase<Unit, Observable<List<Photo>>>,
                               val deletePhoto: UseCase<Photo, a>,
                               @JvmField val userTracker: Analytics) : BaseViewModel() {
  @JvmField
  val photos = n<List<Photo>>()
  @JvmField val photoClickEvent = n<ValueHolder<Photo>>()
  val photoToDelete = n<ValueHolder<Photo>>()
  /**
   * Holds a deletion to run later, wrapped in ValueHolder.
   */
  @JvmField
  val pendingDeleteAction = n<ValueHolder<() -> Unit>>()
}
