/*
 * Casts each emitted value to a String and passes it to the activity's applyText.
 */
package app.ui.textadjust

import com.evrimex.photoframes.presentation.view.activities.TextAdjustActivity
import io.reactivex.functions.Consumer

internal class ActivityTextConsumer<T>(private val activity: TextAdjustActivity) : Consumer<T> {
    override fun accept(t: T) {
        val text = t as String
        activity.applyText(text)
    }
}
