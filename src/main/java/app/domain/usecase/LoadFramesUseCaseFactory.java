/*
 * Provider that builds a LoadFramesUseCase over the FrameRepository that the wrapped provider
 * returns.
 */
package app.domain.usecase;

import app.feature.repository.FrameRepository;
import app.feature.usecase.LoadFramesUseCase;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new LoadFramesUseCase.
 */
public final class LoadFramesUseCaseFactory implements Provider {
  public final Provider<FrameRepository> provider;

  public LoadFramesUseCaseFactory(Provider<FrameRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the repository provider throws, the exception propagates and no use case is built.
    return new LoadFramesUseCase(provider.get());
  }
}
