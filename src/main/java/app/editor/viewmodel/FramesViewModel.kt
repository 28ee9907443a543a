/*
 * Holds the frames screen state: orientation flags, the source frames, the filtered items shown,
 * and frame-select and filters events. FramesListConsumer stores frames and calls applyFilters.
 */
package app.editor.viewmodel

import android.view.View
import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Frame
import app.model.Photo
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable

internal class FramesViewModel(
  val getFramesList: UseCase<Unit, Observable<List<Frame>>>,
  @JvmField val userTracker: Analytics) : BaseViewModel() {
  @JvmField
  val horizontal = MutableLiveData<Boolean>()
  @JvmField
  val vertical = MutableLiveData<Boolean>()
  @JvmField
  val square = MutableLiveData<Boolean>()
  @JvmField
  val photo = MutableLiveData<Photo>()
  /**
   * List of Any because it mixes the Placeholder object with Frame values.
   */
  @JvmField
  val items = MutableLiveData<List<Any>>()
  @JvmField
  val frameSelectEvent = MutableLiveData<ValueHolder<Triple<Photo, Frame, View>>>()
  @JvmField
  val filtersEvent = MutableLiveData<TrueHolder>()

  var frames: List<Frame> = emptyList()

  /**
   * Unset flags count as false; postValue lets this run off the main thread.
   */
  fun applyFilters() {
    val v = vertical.value ?: false
    val h = horizontal.value ?: false
    val s = square.value ?: false
    // Placeholder always leads the list, and frames keep their order.
    items.postValue(listOf(Placeholder) + frames.filter {
      // Only the first true flag applies, in the order horizontal, vertical, square. For example,
      // horizontal and square both true keep only horizontal frames, and with no flag set every
      // frame passes.
      when {
        h -> it.isHorizontal
        v -> it.isVertical
        s -> it.isSquare
        else -> true
      }
    })
  }

  object Placeholder
}
