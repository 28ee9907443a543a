package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter as a
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter as c
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter as f_2
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup as h_2

@SuppressLint("ParcelCreator")
class ColorBalanceEffect(override val value: Float = 1f) : ValueEffect {
 override fun setValue(value: Float): ValueEffect {
  return ColorBalanceEffect(value)
 }

 override fun createFilter(bmp: Bitmap): f_2 {
  val crossHatch = h_2(null)
  // c() is added to crossHatch before opacity, fixing their order.
  crossHatch.addFilter(c())
  // Receives 1 - value: the default 1 passes 0, and 0 passes 1.
  val opacity = a(1f - value)
  // bmp is attached before opacity joins crossHatch, so the filter is tied to this bitmap.
  opacity.setBitmap(bmp)
  crossHatch.addFilter(opacity)
  return crossHatch
 }

 override fun getType(): Int = R.string.effects_color_balance
 override fun describeContents(): Int = 0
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
