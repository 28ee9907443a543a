package app.editor.viewmodel

import app.monetization.TrueHolder
import app.model.Frame
import app.model.Photo
import androidx.lifecycle.MutableLiveData as n

/**
 * Holds the photo, frame and close and apply events. It has no logic of its own.
 */
internal class PhotoStateViewModel : BaseViewModel() {
  @JvmField
  val photo = n<Photo>()
  @JvmField
  val frame = n<Frame>()
  @JvmField
  val closeEvent = n<TrueHolder>()
  @JvmField
  val applyEvent = n<TrueHolder>()
}
