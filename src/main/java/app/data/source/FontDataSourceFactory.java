/*
 * Provider that builds a font catalog over the asset manager that the wrapped provider returns.
 */
package app.data.source;

import android.content.res.AssetManager;
import app.assets.FontCatalog;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new FontCatalog.
 */
public final class FontDataSourceFactory implements Provider {
  public final Provider<AssetManager> provider;

  public FontDataSourceFactory(Provider<AssetManager> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the asset manager provider throws, the exception propagates and no catalog is built.
    return new FontCatalog(provider.get());
  }
}
