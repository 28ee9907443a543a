/*
 * Holds the filter dialog's data: FilterResult is the immutable answer with one flag per
 * orientation, and FilterToggles holds the observable flags that the dialog layout binds to and
 * its click handlers flip.
 */
package app.dialog

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

class FilterModels {
    data class FilterResult(
        val horizontal: Boolean,
        val vertical: Boolean,
        val square: Boolean
    ) {
        override fun toString(): String =
            "Result(horizontal=$horizontal, vertical=$vertical, square=$square)"
    }

    class FilterToggles : BaseObservable() {
        @JvmField
        val noneSelected =
            ObservableBoolean()
        @JvmField
        val horizontal =
            ObservableBoolean()
        @JvmField
        val vertical =
            ObservableBoolean()
        @JvmField
        val square =
            ObservableBoolean()

        /**
         * Clears all four flags so that a caller can then set exactly one of them.
         */
        fun reset() {
            noneSelected
                .set(false)
            horizontal
                .set(false)
            vertical
                .set(false)
            square
                .set(false)
        }
    }
}
