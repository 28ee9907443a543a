/*
 * Takes each intensity value, cast to Float, and writes it into the selected effect item.
 */
package app.editor.viewmodel

import app.model.ValueEffect
import io.reactivex.functions.Consumer

internal class EffectIntensityObserver<T>(private val viewModel: EffectsViewModel) : Consumer<T> {
  override fun accept(t: T) {
    val intensity = t as Float

    val selectedItem = viewModel.selectedItem.value
    // Only an EffectItem whose effect is a ValueEffect changes; the placeholder and other effects
    // ignore the value.
    if (selectedItem is EffectsViewModel.EffectItem) {
      val photoEffect = selectedItem.photoEffect
      if (photoEffect is ValueEffect) {
        selectedItem.photoEffect = photoEffect.setValue(intensity)
        // Notify observers of the item that its effect changed
        selectedItem.notifyChange()
      }
    }
  }
}
