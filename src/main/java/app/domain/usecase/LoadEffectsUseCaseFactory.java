/*
 * Provider that builds a LoadEffectsUseCase over the EffectRepository that the wrapped provider
 * returns.
 */
package app.domain.usecase;

import app.feature.repository.EffectRepository;
import app.feature.usecase.LoadEffectsUseCase;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new LoadEffectsUseCase.
 */
public final class LoadEffectsUseCaseFactory implements Provider {
  public final Provider<EffectRepository> provider;

  public LoadEffectsUseCaseFactory(Provider<EffectRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the repository provider throws, the exception propagates and no use case is built.
    return new LoadEffectsUseCase(provider.get());
  }
}
