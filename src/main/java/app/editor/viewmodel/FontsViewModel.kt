/*
 * Holds the text screen state: the photo, the current font list, and one-shot events for cancel,
 * color, adding text, done and delivering fonts.
 */
package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Fontface
import app.model.Photo
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable

internal class FontsViewModel(val fontList: UseCase<Unit, Observable<List<Fontface>>>,
                              @JvmField val userTracker: Analytics) : BaseViewModel() {
  @JvmField
  val photo = MutableLiveData<Photo>()
  /**
   * A plain field, not LiveData, so overwriting it notifies no observer; it stays empty until
   * FontsListConsumer stores a list.
   */
  @JvmField
  var fonts: List<Fontface> = emptyList()
  @JvmField
  val cancelEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val colorEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val addTextEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val doneEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val fontsEvent = MutableLiveData<ValueHolder<List<Fontface>>>()
}
