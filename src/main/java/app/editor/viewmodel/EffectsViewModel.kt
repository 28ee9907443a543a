/*
 * Holds the effects screen state: the photo, the selectable items, the current selection, and
 * one-shot apply, no-effect and cancel events. EffectItemsConsumer rebuilds items from the effect
 * list, and EffectIntensityObserver rewrites the selected item's effect.
 */
package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Photo
import app.model.PhotoEffect
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject

internal class EffectsViewModel(
    val getEffectsList: UseCase<Unit, Observable<List<PhotoEffect>>>,
    @JvmField val userTracker: Analytics) : BaseViewModel() {

  @JvmField
  val photo = MutableLiveData<Photo>()
  @JvmField
  val items = MutableLiveData<List<Item>>()
  @JvmField
  val selectedItem = MutableLiveData<Item>()
  @JvmField
  val applyEvent = MutableLiveData<ValueHolder<PhotoEffect>>()
  @JvmField
  val noEffectEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val cancelEvent = MutableLiveData<TrueHolder>()

  /**
   * The overridden onCleared() calls dispose() on whatever is stored here at that moment.
   */
  var disposable: Disposable = Disposables.disposed()

  /**
   * Publishes Float values to whatever subscribes to it.
   */
  val subject = PublishSubject.create<Float>()

  override fun onCleared() {
    disposable.dispose()
  }

  /**
   * selected is a flag that views can bind to, and notifyChange refreshes views bound to the item.
   */
  abstract class Item : BaseObservable() {
    @JvmField val selected = ObservableBoolean()

    abstract fun getEffect(): PhotoEffect?
  }

  /**
   * Stands for no effect; its null effect matches a null selected type in EffectItemsConsumer.
   */
  class PlaceholderItem : Item() {
    override fun getEffect(): PhotoEffect? = null
  }

  /**
   * photoEffect is a var so a new intensity can replace the effect in place; as a data class,
   * equality follows photoEffect.
   */
  data class EffectItem(@JvmField var photoEffect: PhotoEffect) : Item() {
    override fun getEffect() = photoEffect
  }
}
