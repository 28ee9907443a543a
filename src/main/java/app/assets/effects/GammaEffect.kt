/*
 * Holds a gamma level as an immutable, parcelable effect and converts it into a GPUImage gamma
 * filter.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter

@SuppressLint("ParcelCreator")
data class GammaEffect(override val value: Float = 0.4f) : ValueEffect {
 /**
  * Returns a fresh effect carrying the new value.
  */
 override fun setValue(value: Float): ValueEffect {
  return GammaEffect(value)
 }

 override fun createFilter(bmp: Bitmap): GPUImageFilter {
  // Multiplies by 3, so the default 0.4 gives 1.2 and a value of one third gives 1.0.
  return GPUImageGammaFilter(value * 3)
 }

 override fun getType(): Int = R.string.effects_gamma
 override fun describeContents(): Int = 0
 /**
  * Only value is written, which createFromParcel reads back.
  */
 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(value)
 }

 companion object CREATOR : Parcelable.Creator<GammaEffect> {
  override fun createFromParcel(parcel: Parcel): GammaEffect {
   return GammaEffect(parcel.readFloat())
  }

  override fun newArray(size: Int): Array<GammaEffect?> = arrayOfNulls(size)
 }
}
