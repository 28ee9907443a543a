/*
 * Holds one level as an immutable, parcelable effect and turns it into a GPUImage highlight-shadow
 * filter, passing the same number as both of its arguments.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter

@SuppressLint("ParcelCreator")
data class ShadowEffect(override val value: Float = 0.5f) : ValueEffect {
 /**
  * Returns a copy with the new value.
  */
 override fun setValue(value: Float): ValueEffect {
  return ShadowEffect(value)
 }

 override fun createFilter(bmp: Bitmap): GPUImageFilter {
  // The same value fills both arguments, so the default gives GPUImageHighlightShadowFilter(0.5, 0.5).
  return GPUImageHighlightShadowFilter(value, value)
 }

 override fun getType(): Int = R.string.effects_shadow
 override fun describeContents(): Int = 0
 /**
  * The single float written here is what createFromParcel reads.
  */
 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(value)
 }

 /**
  * Overrides the data class string, so the printed name differs from the class name.
  */
 override fun toString(): String = "HighlightShadowEffect(value=$value)"

 /**
  * The companion named CREATOR acts as the Parcelable creator and rebuilds the effect from its one
  * float.
  */
 companion object CREATOR : Parcelable.Creator<ShadowEffect> {
  override fun createFromParcel(parcel: Parcel): ShadowEffect {
   return ShadowEffect(parcel.readFloat())
  }

  override fun newArray(size: Int): Array<ShadowEffect?> = arrayOfNulls(size)
 }
}
