package app.editor.viewmodel

import app.model.ValueEffect
import f.a.r.b_2

internal class EffectIntensityObserver<T>(private val viewModel: EffectsViewModel) : b_2<T> {
  override fun d(t: T) {
    // Throws ClassCastException unless the emitted values are Floats.
    val intensity = t as Float

    val selectedItem = viewModel.selectedItem.d()
    // Only a selected ValueEffect takes the intensity. The placeholder and other effects ignore
    // it.
    if (selectedItem is EffectsViewModel.EffectItem) {
      val photoEffect = selectedItem.photoEffect
      if (photoEffect is ValueEffect) {
        selectedItem.photoEffect = photoEffect.setValue(intensity)
        // Notify observers of the item that its effect changed
        selectedItem.d()
      }
    }
  }
}
