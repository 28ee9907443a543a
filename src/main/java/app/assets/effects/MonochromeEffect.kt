/*
 * Monochrome effect built as a two-step GPUImage filter group: the image is first turned
 * monochrome, then alpha-blended with the bitmap passed to createFilter. The slider value controls
 * how strongly the monochrome result shows. Unlike the other effects this is a plain class, so two
 * instances with the same value are not equal.
 */
package app.assets.effects

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.model.ValueEffect
import com.evrimex.foodphotoframes.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter

@SuppressLint("ParcelCreator")
class MonochromeEffect(override val value: Float = 1f) : ValueEffect, Parcelable {
    override fun setValue(value: Float): ValueEffect {
        return MonochromeEffect(value)
    }

    /**
     * Builds a fresh group on every call and attaches the given bitmap as the blend's second
     * input, so the caller must pass the image being edited.
     */
    override fun createFilter(bmp: Bitmap): GPUImageFilter {
        val filter = GPUImageFilterGroup(null)
        filter.addFilter(GPUImageMonochromeFilter())
        // Inverts the value into the blend weight: value 1 gives 0 (pure monochrome output), value
        // 0 gives 1 (full weight on the passed bitmap), and 0.25 gives 0.75.
        filter.addFilter(GPUImageAlphaBlendFilter(1f - value).apply {
            setBitmap(bmp)
        })
        return filter
    }

    override fun getType(): Int = R.string.effects_monochrome

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MonochromeEffect> {
            override fun createFromParcel(parcel: Parcel) = MonochromeEffect(parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<MonochromeEffect>(size)
        }
    }
}
