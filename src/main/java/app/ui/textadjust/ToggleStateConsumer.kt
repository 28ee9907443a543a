package app.ui.textadjust

import app.dialog.FilterModels.FilterResult
import io.reactivex.functions.Consumer

internal class ToggleStateConsumer<T>(private val binding: ViewModelBinding) : Consumer<T> {

    override fun accept(t: T) {
        // Only FilterResult values are expected; anything else throws ClassCastException.
        val result = t as FilterResult
        binding.viewModel.run {
            horizontal.i(result.horizontal)
            vertical.i(result.vertical)
            square.i(result.square)
            // Filters are applied once, after all three toggles are set.
            applyFilters()
        }
    }
}
