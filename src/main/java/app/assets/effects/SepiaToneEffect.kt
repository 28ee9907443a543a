/*
 * Sepia effect that doubles its slider value to get the intensity of a GPUImage sepia tone filter.
 * Each value change produces a new copy, and the Parcel form is that single float.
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter

@SuppressLint("ParcelCreator")
data class SepiaToneEffect(override val value: Float = 0.5f) : ValueEffect, Parcelable {

    override fun setValue(value: Float): ValueEffect {
        return SepiaToneEffect(value)
    }


    override fun createFilter(bmp: Bitmap): GPUImageFilter {
        // The default 0.5 yields intensity 1.0, and a value of 1 yields 2.0.
        return GPUImageSepiaToneFilter(value * 2)
    }


    @StringRes
    override fun getType(): Int = R.string.effects_sepia

    override fun describeContents() = 0

    /**
     * Writes one float, matching the single readFloat in the creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SepiaToneEffect> {
            override fun createFromParcel(parcel: Parcel) = SepiaToneEffect(parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<SepiaToneEffect>(size)
        }
    }
}
