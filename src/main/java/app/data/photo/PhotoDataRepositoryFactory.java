/*
 * Provider that wraps picture storage in a PhotoSource. Whether storage is shared is decided by
 * the wrapped provider.
 */
package app.data.photo;

import app.storage.PictureStorage;

/**
 * Each get() asks the wrapped provider again and returns a new PhotoSource, so instances are
 * not shared.
 */
public final class PhotoDataRepositoryFactory implements javax.inject.Provider {
  public final javax.inject.Provider<PictureStorage> provider;

  public PhotoDataRepositoryFactory(javax.inject.Provider<PictureStorage> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The storage is requested first, so if the storage provider throws, no source is built.
    PictureStorage storage = this.provider.get();
    return new PhotoSource(storage);
  }
}
