/*
 * Provider that builds a LoadFontfacesUseCase over the FontfaceRepository that the wrapped
 * provider returns.
 */
package app.domain.usecase;

import app.feature.repository.FontfaceRepository;
import app.feature.usecase.LoadFontfacesUseCase;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new LoadFontfacesUseCase.
 */
public final class LoadFontsUseCaseFactory implements Provider {
  public final Provider<FontfaceRepository> provider;

  public LoadFontsUseCaseFactory(Provider<FontfaceRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the repository provider throws, the exception propagates and no use case is built.
    return new LoadFontfacesUseCase(provider.get());
  }
}
