/*
 * Draws a bitmap clipped to a frame's area, with the frame bitmap on top, and lets touch gestures
 * move the image. frameRect fits the frame into the view, and imageMatrix builds the image
 * transform from offset, scale and rotation. onDraw uses both. onTouchEvent composes each pointer
 * move onto that matrix and splits the result back into the same values.
 */
package com.evrimex.framedimageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * Shows an image under a frame; the user drags, pinches and rotates the image. The values are the
 * ones ApplyEffects takes: offset and rotationCenter as fractions of the frame's size, scale, and
 * rotation in degrees, applied to the image fitted into the frame at its top-left corner.
 */
class FramedImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var offset = PointF(0f, 0f)
        private set
    val rotationCenter = PointF(0.5f, 0.5f)
    var scale = 1f
        private set
    // A field, so that it does not take the place of the view's own rotation (getRotation).
    @JvmField
    var rotation = 0f

    private var image: Bitmap? = null
    private var frame: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    // Pointer positions of the last event (x, y of at most two pointers).
    private var last = FloatArray(0)

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        invalidate()
    }

    fun setFrame(bitmap: Bitmap) {
        frame = bitmap
        invalidate()
    }

    // The frame fitted into the view and centred.
    private fun frameRect(frame: Bitmap): RectF {
        // For example, a 1000x800 view and a 500x500 frame give fit = min(2, 1.6) = 1.6. The rect
        // is then 800x800 at left 100, top 0.
        val fit = min(width.toFloat() / frame.width, height.toFloat() / frame.height)
        val left = (width - frame.width * fit) / 2
        val top = (height - frame.height * fit) / 2
        return RectF(left, top, left + frame.width * fit, top + frame.height * fit)
    }

    // Rotation about the centre, then offset, then scale, as ApplyEffects does on its canvas.
    private fun imageMatrix(rect: RectF) = Matrix().apply {
        setScale(scale, scale)
        postTranslate(rect.width() * offset.x, rect.height() * offset.y)
        postRotate(rotation, rect.width() * rotationCenter.x, rect.height() * rotationCenter.y)
        postTranslate(rect.left, rect.top)
    }

    override fun onDraw(canvas: Canvas) {
        // Without a frame nothing is drawn, even if an image is set.
        val frame = frame ?: return
        val rect = frameRect(frame)
        canvas.save()
        canvas.clipRect(rect)
        canvas.drawColor(Color.BLACK)
        image?.let {
            canvas.concat(imageMatrix(rect))
            // The image is first fitted inside the frame rect, keeping its aspect ratio, and then
            // the matrix applies. For example, a 1600x1200 image in an 800x800 rect gets fit 0.5
            // and draws at 800x600.
            val fit = min(rect.width() / it.width, rect.height() / it.height)
            canvas.drawBitmap(it, null, RectF(0f, 0f, it.width * fit, it.height * fit), paint)
        }
        canvas.restore()
        // restore drops the clip, so the frame is drawn over the image at the same rect.
        canvas.drawBitmap(frame, null, rect, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val frame = frame ?: return false
        val count = min(event.pointerCount, 2)
        val points = FloatArray(count * 2) { if (it % 2 == 0) event.getX(it / 2) else event.getY(it / 2) }
        // A move is applied only when the pointer count matches the previous event. After a finger
        // goes down or up, the first move only records positions, so the image does not jump.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && points.size == last.size) {
            // One pointer moves the image; two also scale and rotate it.
            val rect = frameRect(frame)
            val matrix = imageMatrix(rect)
            // setPolyToPoly maps the old points onto the new ones. With one point this is a
            // translation; with two it also scales and rotates.
            matrix.postConcat(Matrix().apply { setPolyToPoly(last, 0, points, 0, count) })
            val values = FloatArray(9).also { matrix.getValues(it) }
            // For example, scale 2 and rotation 90 give MSCALE_X 0 and MSKEW_Y 2, so hypot is 2
            // and atan2(2, 0) is 90 degrees.
            scale = hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y])
            rotation = Math.toDegrees(atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]).toDouble()).toFloat()
            // Inside the frame the translation is the offset rotated about the centre: rotate it back.
            val origin = floatArrayOf(values[Matrix.MTRANS_X] - rect.left, values[Matrix.MTRANS_Y] - rect.top)
            Matrix().apply { setRotate(-rotation, rect.width() * rotationCenter.x, rect.height() * rotationCenter.y) }.mapPoints(origin)
            offset = PointF(origin[0] / rect.width(), origin[1] / rect.height())
            invalidate()
        }
        // Clearing on pointer up makes the size check above skip the next move.
        last = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) FloatArray(0) else points
        // Returning true keeps the gesture's later events coming to this view.
        return true
    }
}
