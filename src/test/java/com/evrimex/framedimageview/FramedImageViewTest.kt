package com.evrimex.framedimageview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import app.effects.transform.ApplyEffects
import app.model.Frame
import app.model.Photo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import d.b.k.r
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FramedImageViewTest {

  private val time = SystemClock.uptimeMillis()

  private fun touch(action: Int, vararg xy: Float) = MotionEvent.obtain(time, time, action, xy.size / 2,
    IntArray(xy.size / 2) { it }, Array(xy.size / 2) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } },
    0, 1f, 1f, 0, 0, 0, 0)

  private fun gesture(view: FramedImageView, from: FloatArray, to: FloatArray) {
    val down = if (from.size == 2) listOf(touch(MotionEvent.ACTION_DOWN, *from))
    else listOf(touch(MotionEvent.ACTION_DOWN, from[0], from[1]), touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), *from))
    (down + touch(MotionEvent.ACTION_MOVE, *to) + touch(MotionEvent.ACTION_UP, *to)).forEach { view.onTouchEvent(it) }
  }

  private fun rounded(vararg values: Float) = values.map { Math.round(it * 1000) / 1000f }

  @Test
  fun gesturesGiveTheTransformApplyEffectsRenders() {
    val app = RuntimeEnvironment.getApplication()
    val frame = Frame("frames/square/frame_1.png", false, false, true)
    // quadrants: red, green / blue, yellow
    val image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).also { bitmap ->
      listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW).forEachIndexed { i, color ->
        for (x in 0 until 20) for (y in 0 until 20) bitmap.setPixel(x + 20 * (i % 2), y + 20 * (i / 2), color)
      }
    }
    val view = FramedImageView(app, null).apply {
      setImage(image)
      setFrame(r.N1(app, frame))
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

    val shown = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    val photo = Photo("", frame, view.scale, view.offset, view.rotation, view.rotationCenter)
    val rendered = ApplyEffects(app, photo).transform(app, BitmapResource.obtain(image, Glide.get(app).bitmapPool)!!, 200, 200).get()
    // at the quarters' middles and on the frame's border
    val points = listOf(0.25f to 0.25f, 0.75f to 0.25f, 0.25f to 0.75f, 0.75f to 0.75f, 0.03f to 0.5f)
    val colors = { bitmap: Bitmap -> points.map { (x, y) -> bitmap.getPixel((x * bitmap.width).toInt(), (y * bitmap.height).toInt()) } }
    assertEquals(listOf(Color.BLACK, Color.BLACK, Color.BLUE, Color.RED), colors(shown).take(4))
    colors(shown).zip(colors(rendered)).forEach { (a, b) ->
      assertTrue("${Integer.toHexString(a)} != ${Integer.toHexString(b)}",
        listOf(16, 8, 0).all { abs((a shr it and 255) - (b shr it and 255)) <= 8 })
    }
  }
}
