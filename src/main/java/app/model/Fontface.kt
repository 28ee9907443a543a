/*
 * Font asset entry whose loadTypeface returns a cached Typeface at once, or defers creating one
 * from the asset path until subscription and then caches it. The cache is checked when
 * loadTypeface is called, is shared by all instances and is keyed by id alone, so the path is not
 * read again once that id is cached.
 */
package app.model

import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.Parcelable
import io.reactivex.Observable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Fontface(
  val id: Int,
  val path: String
) : Parcelable {

  fun loadTypeface(assetManager: AssetManager): Observable<Typeface> = typefaceCache.get(id)?.let {
    Observable.just(it)
  } ?: Observable.fromCallable {
              Typeface.createFromAsset(assetManager, path).also {
                typefaceCache.put(id, it)
              }
            }

  companion object {
    private val typefaceCache = mutableMapOf<Int, Typeface>()
  }
}
