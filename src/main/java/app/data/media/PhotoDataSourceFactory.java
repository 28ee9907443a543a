/*
 * Provider that builds picture storage over a context and keeps no state besides the context
 * provider.
 */
package app.data.media;

import android.content.Context;
import app.storage.PictureStorage;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new PictureStorage.
 */
public final class PhotoDataSourceFactory implements Provider {
  public final Provider<Context> provider;

  public PhotoDataSourceFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // The context is requested first, so if the context provider throws, no storage is built.
    return new PictureStorage(provider.get());
  }
}
