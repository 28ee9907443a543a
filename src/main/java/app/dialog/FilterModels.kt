package app.dialog

class FilterModels {
    data class FilterResult(
        val horizontal: Boolean,
        val vertical: Boolean,
        val square: Boolean
    ) {
        /**
         * Prints as "Result(...)" instead of the data class default "FilterResult(...)".
         */
        override fun toString(): String =
            "Result(horizontal=$horizontal, vertical=$vertical, square=$square)"
    }

    class FilterToggles : d.k.a() {
        val noneSelected =
            d.k.i_2()
        val horizontal =
            d.k.i_2()
        val vertical =
            d.k.i_2()
        val square =
            d.k.i_2()

        /**
         * Passes false to all four, noneSelected included.
         */
        fun reset() {
            noneSelected
                .h(false)
            horizontal
                .h(false)
            vertical
                .h(false)
            square
                .h(false)
        }
    }
}
