package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.model.Photo
import androidx.lifecycle.MutableLiveData

/**
 * Exposes camera, gallery, library and photo events. It holds no other state.
 */
class ActionsViewModel(@JvmField val userTracker: Analytics) : BaseViewModel() {
  @JvmField
  val cameraEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val galleryEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val libraryEvent = MutableLiveData<TrueHolder>()
  val photoEvent = MutableLiveData<ValueHolder<Photo>>()
}
