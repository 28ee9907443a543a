/*
 * Invokes the action for each true value and ignores false; non-Boolean values fail the cast.
 */
package app.ui.textadjust

import io.reactivex.functions.Consumer

internal class RunIfTrueConsumer<T>(private val action: () -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        val applyAction = t as Boolean
        if (applyAction) {
            action.invoke()
        }
    }
}
