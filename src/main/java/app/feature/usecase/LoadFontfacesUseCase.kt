/*
 * Use case that takes no input and returns the repository's font face stream as is, with no
 * mapping, caching or scheduling added.
 */
package app.feature.usecase

import app.feature.repository.FontfaceRepository
import app.model.Fontface
import io.reactivex.Observable

class LoadFontfacesUseCase(private val repository: FontfaceRepository) : UseCase<Unit, Observable<List<Fontface>>> {

  override operator fun invoke(arg: Unit): Observable<List<Fontface>> {
    return repository.getFontfaces()
  }
}
