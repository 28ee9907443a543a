/*
 * Rebuilds the effect list as a placeholder followed by one item per effect, keeping the current
 * selection marked.
 */
package app.editor.viewmodel

import app.model.PhotoEffect

internal class EffectItemsConsumer(private val viewModel: EffectsViewModel) :
  (List<PhotoEffect>) -> Unit {
  override fun invoke(items: List<PhotoEffect>) {
    val selected = viewModel.selectedItem.value
    val selectedType = selected?.getEffect()?.getType()
    val nextItems = listOf(EffectsViewModel.PlaceholderItem()) + items.map {
      EffectsViewModel.EffectItem(it)
    }
    // Items are matched by effect type; with nothing selected, selectedType is null, so only the
    // placeholder is marked.
    nextItems.forEach { item ->
      item.selected.set(selectedType == item.getEffect()?.getType())
    }
    viewModel.items.value = nextItems
  }
}
