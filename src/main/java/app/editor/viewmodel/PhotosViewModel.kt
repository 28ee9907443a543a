/*
 * Holds the photo grid state: the photo list, plus one-shot events for a clicked photo, a photo to
 * confirm deleting, and a pending delete action. PhotosListConsumer fills photos, and
 * DeletePhotoAction runs deletePhoto.
 */
package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Photo
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable

class PhotosViewModel(val getPhotosList: UseCase<Unit, Observable<List<Photo>>>,
                               val deletePhoto: UseCase<Photo, Completable>,
                               @JvmField val userTracker: Analytics) : BaseViewModel() {
  @JvmField
  val photos = MutableLiveData<List<Photo>>()
  @JvmField val photoClickEvent = MutableLiveData<ValueHolder<Photo>>()
  val photoToDelete = MutableLiveData<ValueHolder<Photo>>()
  @JvmField
  val pendingDeleteAction = MutableLiveData<ValueHolder<() -> Unit>>()
}
