/*
 * Parcelable frame described by its asset path and three separate orientation flags. Nothing here
 * requires that only one flag is set.
 */
package app.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Frame(
  val path: String,
  val isHorizontal: Boolean,
  val isVertical: Boolean,
  val isSquare: Boolean
) : Parcelable
