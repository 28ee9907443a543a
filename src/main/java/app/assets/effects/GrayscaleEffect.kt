package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter as a
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter as f_2
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup as h_2
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter as l_2

@SuppressLint("ParcelCreator")
class GrayscaleEffect(override val value: Float = 1f) : ValueEffect {
 override fun setValue(value: Float): ValueEffect {
  return GrayscaleEffect(value)
 }

 override fun createFilter(bmp: Bitmap): f_2 {
  val crossHatch = h_2(null)
  // l_2() goes into crossHatch before opacity.
  crossHatch.addFilter(l_2())
  // The weight is 1 - value: the default 1 passes 0, and 0 passes 1.
  val opacity = a(1f - value)
  // bmp is attached first, so the returned filter is bound to this bitmap.
  opacity.setBitmap(bmp)
  crossHatch.addFilter(opacity)
  return crossHatch
 }

 override fun getType(): Int = R.string.effects_grayscale
 override fun describeContents(): Int = 0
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
