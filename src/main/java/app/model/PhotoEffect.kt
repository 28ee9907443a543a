/*
 * Parcelable effect contract: an integer type plus a factory that builds a GPUImage filter from a
 * bitmap.
 */
package app.model

import android.graphics.Bitmap
import android.os.Parcelable
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

interface PhotoEffect : Parcelable {
  fun getType(): Int
  fun createFilter(context: Bitmap): GPUImageFilter
}
