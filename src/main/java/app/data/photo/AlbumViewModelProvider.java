package app.data.photo;

import app.assets.EffectCatalog;

/**
 * Each get() asks the wrapped provider again and returns a new EffectRepository, so repositories
 * are never shared between calls.
 */
public final class AlbumViewModelProvider implements g.a.a {
  public final g.a.a<EffectCatalog> provider;

  public AlbumViewModelProvider(g.a.a<EffectCatalog> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    EffectCatalog catalog = this.provider.get();
    return new EffectRepository(catalog);
  }
}
