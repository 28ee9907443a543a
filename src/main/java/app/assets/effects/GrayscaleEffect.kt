package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import h.a.a.a.a.g.a
import h.a.a.a.a.g.f_2
import h.a.a.a.a.g.h_2
import h.a.a.a.a.g.l_2

@SuppressLint("ParcelCreator")
class GrayscaleEffect(override val value: Float = 1f) : ValueEffect {
 override fun setValue(value: Float): ValueEffect {
  return GrayscaleEffect(value)
 }

 override fun createFilter(bmp: Bitmap): f_2 {
  val crossHatch = h_2(null)
  // l_2() goes into crossHatch before opacity.
  crossHatch.m(l_2())
  // The weight is 1 - value: the default 1 passes 0, and 0 passes 1.
  val opacity = a(1f - value)
  // bmp is attached first, so the returned filter is bound to this bitmap.
  opacity.m(bmp)
  crossHatch.m(opacity)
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
