/*
 * Kuwahara effect that maps one slider value to the integer radius of a GPUImage Kuwahara filter.
 * Each change of value builds a new copy, and a Parcel round trip carries only that float.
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter

@SuppressLint("ParcelCreator")
data class KuwaharaEffect(override val value: Float = 0.5f) : ValueEffect, Parcelable {

    override fun setValue(value: Float): ValueEffect {
        return KuwaharaEffect(value)
    }

    override fun createFilter(bmp: Bitmap): GPUImageFilter {
        // Scales by 50 and truncates toward zero: the default 0.5 gives radius 25, while any value
        // below 0.02 gives radius 0.
        return GPUImageKuwaharaFilter((value * 50).toInt())
    }

    @StringRes
    override fun getType(): Int = R.string.effects_kuwahara

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KuwaharaEffect> {
            // Reads the single float that writeToParcel stored and rebuilds the effect from it.
            override fun createFromParcel(parcel: Parcel) = KuwaharaEffect(parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<KuwaharaEffect>(size)
        }
    }
}
