/*
 * Provider of effect catalogs that needs no dependencies and keeps one shared factory instance.
 */
package app.data.source;

import app.assets.EffectCatalog;
import javax.inject.Provider;

/**
 * Takes no dependencies; each get() returns a new EffectCatalog.
 */
public final class EffectDataSourceFactory implements Provider {
  @Override
  public Object get() {
    return new EffectCatalog();
  }

  /**
   * The JVM initializes this class only once, on first use, and INSTANCE is created at that point.
   */
  public static final class InstanceHolder {
    public static final EffectDataSourceFactory INSTANCE = new EffectDataSourceFactory();
  }
}
