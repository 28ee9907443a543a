/*
 * Immutable, parcelable text overlay holding its content, size, position, scale, color and
 * rotation, plus a Fontface that may be null.
 */
package app.model

import android.annotation.SuppressLint
import android.graphics.PointF
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PhotoText(
  val text: String,
  val textSize: Float,
  val position: PointF,
  val scaleFactor: Float,
  val color: Int,
  val fontface: Fontface?,
  val rotation: Float
) : Parcelable
