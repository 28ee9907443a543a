/*
 * Builds a two-step GPUImage filter group: a color balance filter with its own defaults, then an
 * alpha blend bound to the bitmap passed in, with value setting the blend mix. The class is not a
 * data class, so equality and toString are the Object defaults.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup

@SuppressLint("ParcelCreator")
class ColorBalanceEffect(override val value: Float = 1f) : ValueEffect {
 /**
  * Returns a new effect, because value cannot change.
  */
 override fun setValue(value: Float): ValueEffect {
  return ColorBalanceEffect(value)
 }

 override fun createFilter(bmp: Bitmap): GPUImageFilter {
  // Filters run in the order they are added below.
  val group = GPUImageFilterGroup(null)
  // GPUImageColorBalanceFilter() is added to group before opacity, fixing their order.
  group.addFilter(GPUImageColorBalanceFilter())
  // mix = 1 - value, so the default 1 gives 0 and value 0.25 gives 0.75.
  val opacity = GPUImageAlphaBlendFilter(1f - value)
  // bmp is attached before opacity joins group, so the filter is tied to this bitmap.
  opacity.setBitmap(bmp)
  group.addFilter(opacity)
  // Each call builds a new group, so no group is shared between bitmaps.
  return group
 }

 override fun getType(): Int = R.string.effects_color_balance
 override fun describeContents(): Int = 0
 /**
  * Only value travels through the parcel, and createFromParcel rebuilds the effect from it.
  */
 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(value)
 }

 companion object CREATOR : Parcelable.Creator<ColorBalanceEffect> {
  override fun createFromParcel(parcel: Parcel): ColorBalanceEffect {
   return ColorBalanceEffect(parcel.readFloat())
  }

  override fun newArray(size: Int): Array<ColorBalanceEffect?> = arrayOfNulls(size)
 }
}
