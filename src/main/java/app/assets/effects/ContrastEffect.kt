/*
 * Holds a contrast level as an immutable, parcelable effect and turns it into a GPUImage contrast
 * filter.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

@SuppressLint("ParcelCreator")
data class ContrastEffect(override val value: Float = 0.4f) : ValueEffect {
 /**
  * Builds a new instance instead of mutating this one.
  */
 override fun setValue(value: Float): ValueEffect {
  return ContrastEffect(value)
 }

 override fun createFilter(bmp: Bitmap): GPUImageFilter {
  // Multiplies by 4, so the default 0.4 gives 1.6 and value 0.25 gives 1.0.
  return GPUImageContrastFilter(value * 4)
 }

 override fun getType(): Int = R.string.effects_contrast
 override fun describeContents(): Int = 0
 /**
  * One float is written, matching the single read in createFromParcel.
  */
 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(value)
 }

 companion object CREATOR : Parcelable.Creator<ContrastEffect> {
  override fun createFromParcel(parcel: Parcel): ContrastEffect {
   return ContrastEffect(parcel.readFloat())
  }

  override fun newArray(size: Int): Array<ContrastEffect?> = arrayOfNulls(size)
 }
}
