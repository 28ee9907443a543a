/*
 * Provider that builds a frame catalog over the asset manager that the wrapped provider returns.
 */
package app.data.source;

import android.content.res.AssetManager;
import app.assets.FrameCatalog;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new FrameCatalog.
 */
public final class FrameDataSourceFactory implements Provider {
  public final Provider<AssetManager> provider;

  public FrameDataSourceFactory(Provider<AssetManager> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the asset manager provider throws, the exception propagates and no catalog is built.
    return new FrameCatalog(provider.get());
  }
}
