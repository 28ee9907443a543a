/*
 * Mutable state of one text that TextImageView reads on every draw: the text size is fixed, and
 * the rest start at the top-left, scale 1, white, the default typeface and no rotation.
 */
package textimage

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface

/**
 * One text of a TextImageView, in the terms of PhotoText: textSize is a fraction of the image
 * height, position a fraction of the image size.
 */
class DrawnText(var text: String) {
    val textSize = 0.08f
    var position = PointF()
    var scaleFactor = 1f
    var color = Color.WHITE
    var typeface: Typeface? = null
    var rotation = 0f
}
