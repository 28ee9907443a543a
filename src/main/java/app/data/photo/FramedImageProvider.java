package app.data.photo;

import app.assets.FontCatalog;

/**
 * Each get() asks the wrapped provider again and returns a new FontRepository, never a cached one.
 */
public final class FramedImageProvider implements g.a.a {
  public final g.a.a<FontCatalog> provider;

  public FramedImageProvider(g.a.a<FontCatalog> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    FontCatalog catalog = this.provider.get();
    return new FontRepository(catalog);
  }
}
