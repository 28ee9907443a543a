/*
 * Casts each value to a Fontface, logs an analytics event with its path, then loads its typeface
 * and applies it to the activity's textimageview.
 */
package app.ui.textadjust

import com.evrimex.foodphotoframes.R
import com.evrimex.photoframes.presentation.view.activities.TextAdjustActivity
import com.evrimex.textimageview.TextImageView
import io.reactivex.functions.Consumer
import app.model.Fontface

internal class TypefaceConsumer<T>(private val activity: TextAdjustActivity) : Consumer<T> {
    override fun accept(t: T) {
        val fontFace = t as Fontface
        activity.analytics.run{
            trackEventWithParam("setTextTypeface", "typeface", fontFace.path)
        }
        // blockingFirst waits on the calling thread until the typeface has loaded.
        activity.findViewById<TextImageView>(R.id.textimageview).typeface = fontFace.loadTypeface(activity.assets).blockingFirst()

    }
}
