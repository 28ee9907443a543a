package app.editor.viewmodel

import app.monetization.TrueHolder
import app.model.Frame
import app.model.Photo
import d.o.n

/**
 * Holds the photo, frame and close and apply events. It has no logic of its own.
 */
internal class PhotoStateViewModel : BaseViewModel() {
  val photo = n<Photo>()
  val frame = n<Frame>()
  val closeEvent = n<TrueHolder>()
  val applyEvent = n<TrueHolder>()
}
