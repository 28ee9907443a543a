/*
 * Casts each value to an Int color and sets it as the text color of the activity's textimageview;
 * other types fail the cast.
 */
package app.ui.textadjust

import com.evrimex.foodphotoframes.R
import com.evrimex.photoframes.presentation.view.activities.TextAdjustActivity
import com.evrimex.textimageview.TextImageView
import io.reactivex.functions.Consumer

internal class ColorConsumer <T>(private val activity: TextAdjustActivity) : Consumer<T>{
    override fun accept(t: T) {
        val color = t as Int
        activity.findViewById<TextImageView>(R.id.textimageview).setTextColor(color)
    }
}
