package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.UseCase
import app.model.Photo
import app.model.PhotoEffect
import d.k.a
import d.k.i_2
import d.o.n
import f.a.j_2

/**
 * Effect picker state. The selection is matched by effect type, not by item identity.
 */
internal class EffectsViewModel(
    private val getEffectsList: UseCase<Unit, j_2<List<PhotoEffect>>>,
    private val userTracker: Analytics) : BaseViewModel() {

  val photo = n<Photo>()
  val items = n<List<Item>>()
  val selectedItem = n<Item>()
  val pendingEvent = n<ValueHolder<PhotoEffect>>()
  val closeEvent = n<TrueHolder>()
  val saveEvent = n<TrueHolder>()

  /**
   * The overridden a() calls f() on whatever is stored here at that moment.
   */
  var disposable: f.a.p.b_2 = f.a.s.a.c.INSTANCE

  val intensitySubject = f.a.v.b_2<Float>()

  override fun a() {
    disposable.f()
  }

  abstract class Item : a() {
    val selected = i_2()

    abstract fun getEffect(): PhotoEffect?
  }

  /**
   * Leading entry with no effect. It counts as selected whenever no typed effect is selected.
   */
  class PlaceholderItem : Item() {
    override fun getEffect(): PhotoEffect? = null
  }

  /**
   * As a data class, equality follows photoEffect, so replacing it changes equals and hashCode.
   */
  data class EffectItem(var photoEffect: PhotoEffect) : Item() {
    override fun getEffect() = photoEffect
  }
}
