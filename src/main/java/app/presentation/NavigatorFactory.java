/*
 * Provider of PhotoNavigator objects that needs no dependencies and keeps one shared factory
 * instance.
 */
package app.presentation;

import app.monetization.PhotoNavigator;
import javax.inject.Provider;

/**
 * Takes no dependencies; each get() returns a new PhotoNavigator.
 */
public final class NavigatorFactory implements Provider {
  @Override
  public Object get() {
    return new PhotoNavigator();
  }

  /**
   * The JVM initializes this class only once, on first use, and INSTANCE is created at that point.
   */
  public static final class InstanceHolder {
    public static final NavigatorFactory INSTANCE = new NavigatorFactory();
  }
}
