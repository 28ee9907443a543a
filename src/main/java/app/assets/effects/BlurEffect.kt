/*
 * Holds a blur strength as an immutable, parcelable effect and turns it into a GPUImage Gaussian
 * blur filter when one is needed.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter

@SuppressLint("ParcelCreator")
data class BlurEffect(override val value: Float = 0.5f) : ValueEffect {
 /**
  * Returns a new instance, because value is read-only.
  */
 override fun setValue(value: Float): ValueEffect {
  return BlurEffect(value)
 }

 override fun createFilter(bmp: Bitmap): GPUImageFilter {
  // Scales value by 10, so the default 0.5 gives a blur size of 5.
  return GPUImageGaussianBlurFilter(value * 10)
 }

 override fun getType(): Int = R.string.effects_blur
 override fun describeContents(): Int = 0
 /**
  * Only value is written; createFromParcel reads that one float back.
  */
 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(value)
 }

 /**
  * Replaces the data class string, so the printed name differs from the class name.
  */
 override fun toString(): String = "GaussianBlurEffect(value=$value)"

 /**
  * The companion named CREATOR acts as the Parcelable creator.
  */
 companion object CREATOR : Parcelable.Creator<BlurEffect> {
  override fun createFromParcel(parcel: Parcel): BlurEffect {
   return BlurEffect(parcel.readFloat())
  }

  override fun newArray(size: Int): Array<BlurEffect?> = arrayOfNulls(size)
 }
}
