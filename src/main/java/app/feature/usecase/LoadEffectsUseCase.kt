/*
 * Use case that takes no input and returns the repository's effect stream as is, with no mapping,
 * caching or scheduling added.
 */
package app.feature.usecase

import app.feature.repository.EffectRepository
import app.model.PhotoEffect
import io.reactivex.Observable

class LoadEffectsUseCase(private val repository: EffectRepository) : UseCase<Unit, Observable<List<PhotoEffect>>> {

  override operator fun invoke(arg: Unit): Observable<List<PhotoEffect>> {
    return repository.getEffects()
  }
}
