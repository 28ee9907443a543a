package app.data.photo;

import app.storage.PictureStorage;

/**
 * Each get() asks the wrapped provider again and returns a new PictureRepository, so instances are
 * not shared.
 */
public final class FrameSelectionProvider implements g.a.a {
  public final g.a.a<PictureStorage> provider;

  public FrameSelectionProvider(g.a.a<PictureStorage> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    PictureStorage storage = this.provider.get();
    return new PictureRepository(storage);
  }
}
