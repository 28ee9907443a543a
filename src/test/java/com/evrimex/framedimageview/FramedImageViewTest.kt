/*
 * Drives FramedImageView with synthetic touch gestures and checks the offset, scale, rotation and
 * rotation centre it stores, in the terms ApplyEffects reads. The PolyToPolyMatrix shadow lets
 * those gestures produce transforms under legacy graphics.
 */
package com.evrimex.framedimageview

import android.os.SystemClock
import android.view.MotionEvent
import app.PolyToPolyMatrix
import app.model.Frame
import app.util.Helpers.decodeFrame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PolyToPolyMatrix::class])
class FramedImageViewTest {

  private val time = SystemClock.uptimeMillis()

  /**
   * Builds an event with pointer ids 0 to n − 1 at the given coordinates; down and event times are
   * equal, so timing plays no part.
   */
  private fun touch(action: Int, vararg xy: Float) = MotionEvent.obtain(time, time, action, xy.size / 2,
    IntArray(xy.size / 2) { it }, Array(xy.size / 2) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } },
    0, 1f, 1f, 0, 0, 0, 0)

  private fun gesture(view: FramedImageView, from: FloatArray, to: FloatArray) {
    val down = if (from.size == 2) listOf(touch(MotionEvent.ACTION_DOWN, *from))
    else listOf(touch(MotionEvent.ACTION_DOWN, from[0], from[1]), touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), *from))
    (down + touch(MotionEvent.ACTION_MOVE, *to) + touch(MotionEvent.ACTION_UP, *to)).forEach { view.onTouchEvent(it) }
  }

  /**
   * Rounding to three decimals absorbs float error from the matrix arithmetic.
   */
  private fun rounded(vararg values: Float) = values.map { Math.round(it * 1000) / 1000f }

  @Test
  fun gesturesGiveTheTransformApplyEffectsTakes() {
    val app = RuntimeEnvironment.getApplication()
    val view = FramedImageView(app, null).apply {
      setFrame(decodeFrame(app, Frame("frames/square/frame_1.png", false, false, true)))
      // A 200 x 200 layout makes pixel distances easy fractions of the frame: 100 px is 0.5.
      layout(0, 0, 200, 200)
    }

    // a drag by half the frame's width moves the image by half the frame
    gesture(view, floatArrayOf(50f, 50f), floatArrayOf(150f, 50f))
    assertEquals(listOf(0.5f, 0f), rounded(view.offset.x, view.offset.y))
    // spreading two fingers to twice their distance about the middle doubles the scale about it
    gesture(view, floatArrayOf(50f, 100f, 150f, 100f), floatArrayOf(0f, 100f, 200f, 100f))
    // turning them a quarter about the middle rotates the image by 90 degrees there
    gesture(view, floatArrayOf(50f, 100f, 150f, 100f), floatArrayOf(100f, 50f, 100f, 150f))
    assertEquals(listOf(0.5f, -0.5f, 2f, 90f, 0.5f, 0.5f),
      rounded(view.offset.x, view.offset.y, view.scale, view.rotation, view.rotationCenter.x, view.rotationCenter.y))
  }
}
