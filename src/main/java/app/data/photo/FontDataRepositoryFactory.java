/*
 * Provider that wraps a font catalog in a FontsSource. Whether catalogs are shared is decided by
 * the wrapped provider.
 */
package app.data.photo;

import app.assets.FontCatalog;

/**
 * Each get() asks the wrapped provider again and returns a new FontRepository, never a cached one.
 */
public final class FontDataRepositoryFactory implements javax.inject.Provider {
  public final javax.inject.Provider<FontCatalog> provider;

  public FontDataRepositoryFactory(javax.inject.Provider<FontCatalog> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The catalog is requested first, so if the catalog provider throws, no source is built.
    FontCatalog catalog = this.provider.get();
    return new FontsSource(catalog);
  }
}
