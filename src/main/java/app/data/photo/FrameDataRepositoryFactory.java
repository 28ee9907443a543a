/*
 * Provider that wraps a frame catalog in a FramesSource. Whether catalogs are shared is decided by
 * the wrapped provider.
 */
package app.data.photo;

import app.assets.FrameCatalog;

/**
 * Each get() asks the wrapped provider again and returns a new FrameRepository, never a cached
 * one.
 */
public final class FrameDataRepositoryFactory implements javax.inject.Provider {
  public final javax.inject.Provider<FrameCatalog> provider;

  public FrameDataRepositoryFactory(javax.inject.Provider<FrameCatalog> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The catalog is requested first, so if the catalog provider throws, no source is built.
    FrameCatalog catalog = this.provider.get();
    return new FramesSource(catalog);
  }
}
