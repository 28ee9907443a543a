/*
 * Posterize effect that turns one slider value into a colour-level count for a GPUImage posterize
 * filter. Changing the value returns a new copy, and Parcel storage holds only that float, read
 * back by the creator.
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter

@SuppressLint("ParcelCreator")
data class PosterizeEffect(override val value: Float = 0.2f) : ValueEffect, Parcelable {

    override fun setValue(value: Float): ValueEffect {
        return PosterizeEffect(value)
    }

    override fun createFilter(bmp: Bitmap): GPUImageFilter {
        // Maps the value onto 1 to 32 levels by truncation: 0 gives 1, 1 gives 32, and the default
        // 0.2 gives 7.2, which becomes 7.
        return GPUImagePosterizeFilter((value * (32 - 1) + 1).toInt())
    }

    @StringRes
    override fun getType(): Int = R.string.effects_posterize

    override fun describeContents() = 0

    /**
     * Stores only the float; the creator must read the same single float.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PosterizeEffect> {
            override fun createFromParcel(parcel: Parcel) = PosterizeEffect(parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<PosterizeEffect>(size)
        }
    }
}
