package app.editor.viewmodel

import android.view.View
import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Frame
import app.model.Photo
import d.o.n
import f.a.j_2

internal class FramesViewModel(
  private val getFramesList: UseCase<Unit, j_2<List<Frame>>>,
  private val userTracker: Analytics) : BaseViewModel() {
  val horizontal = n<Boolean>()
  val vertical = n<Boolean>()
  val square = n<Boolean>()
  val photo = n<Photo>()
  val items = n<List<Any>>()
  val frameSelectEvent = n<ValueHolder<Triple<Photo, Frame, View>>>()
  val closeEvent = n<TrueHolder>()

  var frames: List<Frame> = emptyList()

  /**
   * Only the first true flag applies, checked horizontal, then vertical, then square. A null flag
   * counts as false.
   */
  fun applyFilters() {
    val v = vertical.d() ?: false
    val h = horizontal.d() ?: false
    val s = square.d() ?: false
    // Placeholder always leads the list, even when frames is empty or nothing matches.
    items.j(listOf(Placeholder) + frames.filter {
      when {
        h -> it.isHorizontal
        v -> it.isVertical
        s -> it.isSquare
        else -> true
      }
    })
  }

  /**
   * Marker object for the leading entry, which is why items is List<Any>.
   */
  object Placeholder
}
