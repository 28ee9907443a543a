/*
 * Replaces one Paint method and one Matrix method of Robolectric's legacy graphics with simple
 * formulas. With them, touch tests of the text and framed image views can hit texts and follow
 * gestures. Tests opt in class by class.
 */
package app

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyMatrix
import org.robolectric.shadows.ShadowPaint

// Robolectric's default (legacy) graphics run on any machine but compute less than a device does: tests take these
// stand-ins by @Config(shadows = [...]).

/**
 * Robolectric's legacy graphics measure no text (getTextBounds leaves the rectangle empty), so no text could be
 * hit: this stand-in for the device's font gives each character half the text size in width, the text size in height.
 */
@Implements(Paint::class)
class TextBoundsPaint : ShadowPaint() {
  @Implementation
  protected fun getTextBounds(text: String, start: Int, end: Int, bounds: Rect) {
    // The top is at minus the size because text rises above the baseline at y = 0: "Hi" at 24 px
    // gives (0, -24, 24, 0).
    bounds.set(0, -getTextSize().toInt(), ((end - start) * getTextSize() / 2).toInt(), 0)
  }
}

/**
 * Nor do they map points onto points (setPolyToPoly does nothing): this stand-in does it for one point (a move) and
 * for two (a move, turn and scale), as the device does.
 */
@Implements(Matrix::class)
class PolyToPolyMatrix : ShadowLegacyMatrix() {
  @Implementation
  protected fun setPolyToPoly(src: FloatArray, srcIndex: Int, dst: FloatArray, dstIndex: Int, pointCount: Int): Boolean {
    // one point is moved as if a second one, one to its right, went along
    val s = src.copyOfRange(srcIndex, srcIndex + 2 * pointCount) + floatArrayOf(src[srcIndex] + 1, src[srcIndex + 1])
    // With two points the appended third point is never read.
    val d = dst.copyOfRange(dstIndex, dstIndex + 2 * pointCount) + floatArrayOf(dst[dstIndex] + 1, dst[dstIndex + 1])
    val (ux, uy, vx, vy) = listOf(s[2] - s[0], s[3] - s[1], d[2] - d[0], d[3] - d[1])
    // a and b are the dot and cross products of the source and target vectors over the squared
    // source length, so [a -b; b a] scales by the length ratio and turns by the angle between
    // them. The translation then sends the first source point onto the first target. For example,
    // (50,100),(150,100) to (100,50),(100,150) gives a = 0, b = 1 and translation (200, 0), a
    // quarter turn.
    val a = (ux * vx + uy * vy) / (ux * ux + uy * uy)
    val b = (ux * vy - uy * vx) / (ux * ux + uy * uy)
    setValues(floatArrayOf(a, -b, d[0] - a * s[0] + b * s[1], b, a, d[1] - b * s[0] - a * s[1], 0f, 0f, 1f))
    return true
  }
}
