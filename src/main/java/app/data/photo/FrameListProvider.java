package app.data.photo;

import app.assets.FrameCatalog;

/**
 * Each get() asks the wrapped provider again and returns a new FrameRepository, never a cached
 * one.
 */
public final class FrameListProvider implements g.a.a {
  public final g.a.a<FrameCatalog> provider;

  public FrameListProvider(g.a.a<FrameCatalog> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    FrameCatalog catalog = this.provider.get();
    return new FrameRepository(catalog);
  }
}
