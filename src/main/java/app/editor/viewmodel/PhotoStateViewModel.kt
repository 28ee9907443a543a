package app.editor.viewmodel

import app.monetization.TrueHolder
import app.model.Frame
import app.model.Photo
import androidx.lifecycle.MutableLiveData

/**
 * Holds the photo, frame and cancel and apply events. It has no logic of its own.
 */
internal class PhotoStateViewModel : BaseViewModel() {
  @JvmField
  val photo = MutableLiveData<Photo>()
  @JvmField
  val frame = MutableLiveData<Frame>()
  @JvmField
  val applyEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val cancelEvent = MutableLiveData<TrueHolder>()
}
