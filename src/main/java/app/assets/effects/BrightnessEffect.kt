/*
 * Holds a brightness level as an immutable, parcelable effect and converts it into a GPUImage
 * brightness filter on demand.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

@SuppressLint("ParcelCreator")
data class BrightnessEffect(override val value: Float = 0.75f) : ValueEffect {
 /**
  * Produces a copy with the new value and leaves this instance unchanged.
  */
 override fun setValue(value: Float): ValueEffect {
  return BrightnessEffect(value)
 }

 override fun createFilter(bmp: Bitmap): GPUImageFilter {
  // Maps 0 to -1 and 1 to 1, so the default 0.75 gives 0.5 and 0.5 gives 0.
  return GPUImageBrightnessFilter(value * 2 - 1)
 }

 override fun getType(): Int = R.string.effects_brightness
 override fun describeContents(): Int = 0
 /**
  * The single float written here is all that createFromParcel reads back.
  */
 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(value)
 }

 companion object CREATOR : Parcelable.Creator<BrightnessEffect> {
  override fun createFromParcel(parcel: Parcel): BrightnessEffect {
   return BrightnessEffect(parcel.readFloat())
  }

  override fun newArray(size: Int): Array<BrightnessEffect?> = arrayOfNulls(size)
 }
}
