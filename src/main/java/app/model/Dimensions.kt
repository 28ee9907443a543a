/*
 * Pixel size that can be scaled to fit other bounds and turned into a Rect.
 */
package app.model

import android.graphics.Rect
import kotlin.math.min

/**
 * A width and a height, in pixels.
 */
data class Dimensions(val width: Float, val height: Float) {

  /** These dimensions scaled, keeping their aspect ratio, to fit inside [bounds]. */
  fun scaleToFit(bounds: Dimensions): Dimensions {
    // The smaller ratio wins. For example, 200x100 into 100x100 gives min(0.5, 1.0) = 0.5, so the
    // result is 100x50.
    val scale = min(bounds.width / width, bounds.height / height)
    return Dimensions(width * scale, height * scale)
  }

  /**
   * toInt truncates, so a width of 99.9 gives a right edge of 99.
   */
  fun toRect() = Rect(0, 0, width.toInt(), height.toInt())
}
