/*
 * Provider that builds a LoadPhotosUseCase over the PhotoRepository that the wrapped provider
 * returns.
 */
package app.domain.usecase;

import app.feature.repository.PhotoRepository;
import app.feature.usecase.LoadPhotosUseCase;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new LoadPhotosUseCase.
 */
public final class LoadPhotosUseCaseFactory implements Provider {
  public final Provider<PhotoRepository> provider;

  public LoadPhotosUseCaseFactory(Provider<PhotoRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the repository provider throws, the exception propagates and no use case is built.
    return new LoadPhotosUseCase(provider.get());
  }
}
