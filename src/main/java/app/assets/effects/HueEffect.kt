/*
 * Hue effect that holds a single slider value and turns it into a GPUImage hue filter; changing
 * the value yields a new instance instead of mutating this one, and the value is the only thing
 * written to a Parcel.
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter

@SuppressLint("ParcelCreator")
data class HueEffect(override val value: Float = 0.25f) : ValueEffect, Parcelable {

    override fun setValue(value: Float): ValueEffect {
        return HueEffect(value)
    }

    override fun createFilter(bmp: Bitmap): GPUImageFilter {
        // Scales the slider value to degrees, so the default 0.25 becomes a 90 degree hue
        // rotation.
        return GPUImageHueFilter(value * 360)
    }

    @StringRes
    override fun getType(): Int = R.string.effects_hue

    override fun describeContents() = 0

    /**
     * Writes exactly one float, which the creator below reads back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HueEffect> {
            override fun createFromParcel(parcel: Parcel) = HueEffect(parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<HueEffect>(size)
        }
    }
}
