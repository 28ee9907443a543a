/*
 * Copies the horizontal, vertical and square flags of each FilterResult into the view model, then
 * calls applyFilters, so the filters run only after all three are set.
 */
package app.ui.textadjust

import app.dialog.FilterModels.FilterResult
import app.editor.viewmodel.FramesViewModel
import io.reactivex.functions.Consumer

internal class ToggleStateConsumer<T>(private val viewModel: FramesViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val result = t as FilterResult
        viewModel.run {
            horizontal.value = result.horizontal
            vertical.value = result.vertical
            square.value = result.square
            applyFilters()
        }
    }
}
