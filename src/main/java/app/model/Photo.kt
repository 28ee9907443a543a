/*
 * Parcelable photo identified by its file path. It carries an optional frame placement, an effect
 * and text overlays. Every field except path is mutable and defaults to null or an empty list.
 */
package app.model

import android.annotation.SuppressLint
import android.graphics.PointF
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Photo(
  @JvmField
  val path: String,
  var frame: Frame? = null,
  var frameScale: Float? = null,
  var frameOrigin: PointF? = null,
  var frameRotation: Float? = null,
  var frameRotationCenter: PointF? = null,
  var effect: PhotoEffect? = null,
  var texts: List<PhotoText> = emptyList()
) : Parcelable {

  fun getFileUri() = "file://$path"
}
