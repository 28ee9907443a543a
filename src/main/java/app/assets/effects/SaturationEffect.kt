/*
 * Saturation effect that doubles its slider value and passes the result to a GPUImage saturation
 * filter. Setting a value creates a new copy, and only that float goes into a Parcel.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter

@SuppressLint("ParcelCreator")
data class SaturationEffect(override val value: Float = 0.75f) : ValueEffect, Parcelable {
    override fun setValue(value: Float): ValueEffect {
        return SaturationEffect(value)
    }

    override fun createFilter(bmp: Bitmap): GPUImageFilter {
        // Doubling makes a value of 0.5 give saturation 1.0, a value of 0 give saturation 0, and a
        // value of 1 give saturation 2.
        return GPUImageSaturationFilter((value) * 2)
    }

    @StringRes
    override fun getType(): Int = R.string.effects_saturation

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SaturationEffect> {
            // Rebuilds the effect from the one float that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = SaturationEffect(parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<SaturationEffect>(size)
        }
    }
}
