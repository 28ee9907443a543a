/*
 * Provider that wraps an effect catalog in an EffectsSource. Whether catalogs are shared is
 * decided by the wrapped provider.
 */
package app.data.photo;

import app.assets.EffectCatalog;

/**
 * Each get() asks the wrapped provider again and returns a new EffectRepository, so repositories
 * are never shared between calls.
 */
public final class EffectDataRepositoryFactory implements javax.inject.Provider {
  public final javax.inject.Provider<EffectCatalog> provider;

  public EffectDataRepositoryFactory(javax.inject.Provider<EffectCatalog> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The catalog is requested first, so if the catalog provider throws, no source is built.
    EffectCatalog catalog = this.provider.get();
    return new EffectsSource(catalog);
  }
}
