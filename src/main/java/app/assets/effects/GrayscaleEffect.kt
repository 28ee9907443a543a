/*
 * Chains a grayscale filter and an alpha blend with the given bitmap into one GPUImage group, with
 * value setting the blend mix. Not a data class, so two effects with equal values are still
 * unequal objects.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter

@SuppressLint("ParcelCreator")
class GrayscaleEffect(override val value: Float = 1f) : ValueEffect {
 /**
  * Makes a new effect, because value is read-only.
  */
 override fun setValue(value: Float): ValueEffect {
  return GrayscaleEffect(value)
 }

 override fun createFilter(bmp: Bitmap): GPUImageFilter {
  val group = GPUImageFilterGroup(null)
  // GPUImageGrayscaleFilter() goes into group before opacity.
  group.addFilter(GPUImageGrayscaleFilter())
  // mix = 1 - value: the default 1 gives 0, and 0.4 gives 0.6.
  val opacity = GPUImageAlphaBlendFilter(1f - value)
  // Binding the bitmap ties this filter group to the image passed to createFilter.
  opacity.setBitmap(bmp)
  group.addFilter(opacity)
  // A new group is built on every call.
  return group
 }

 override fun getType(): Int = R.string.effects_grayscale
 override fun describeContents(): Int = 0
 /**
  * Writes just value, the only field createFromParcel restores.
  */
 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(value)
 }

 companion object CREATOR : Parcelable.Creator<GrayscaleEffect> {
  override fun createFromParcel(parcel: Parcel): GrayscaleEffect {
   return GrayscaleEffect(parcel.readFloat())
  }

  override fun newArray(size: Int): Array<GrayscaleEffect?> = arrayOfNulls(size)
 }
}
