/*
 * Provider that builds a SavePhotoUseCase over the PhotoRepository that the wrapped provider
 * returns.
 */
package app.domain.usecase;

import app.feature.repository.PhotoRepository;
import app.feature.usecase.SavePhotoUseCase;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new SavePhotoUseCase.
 */
public final class SavePhotoUseCaseFactory implements Provider {
  public final Provider<PhotoRepository> provider;

  public SavePhotoUseCaseFactory(Provider<PhotoRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the repository provider throws, the exception propagates and no use case is built.
    return new SavePhotoUseCase(provider.get());
  }
}
