/*
 * Reads the catalog's fonts each time getFontfaces is called and emits that list once, then
 * completes.
 */
package app.data.photo

import app.assets.FontCatalog
import app.feature.repository.FontfaceRepository
import app.model.Fontface
import io.reactivex.Observable

class FontsSource(private val fonts: FontCatalog) : FontfaceRepository {
    override fun getFontfaces(): Observable<List<Fontface>> = Observable.just(fonts.fonts)
}
