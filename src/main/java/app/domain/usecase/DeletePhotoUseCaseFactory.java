/*
 * Provider that builds a DeletePhotoUseCase over the PhotoRepository that the wrapped provider
 * returns.
 */
package app.domain.usecase;

import app.feature.repository.PhotoRepository;
import app.feature.usecase.DeletePhotoUseCase;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new DeletePhotoUseCase.
 */
public final class DeletePhotoUseCaseFactory implements Provider {
  public final Provider<PhotoRepository> provider;

  public DeletePhotoUseCaseFactory(Provider<PhotoRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the repository provider throws, the exception propagates and no use case is built.
    return new DeletePhotoUseCase(provider.get());
  }
}
