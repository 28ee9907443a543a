/*
 * Provider of FilterModels objects that needs no dependencies and keeps one shared factory
 * instance.
 */
package app.presentation.view.adapter;

import app.dialog.FilterModels;
import javax.inject.Provider;

/**
 * Takes no dependencies; each get() returns a new FilterModels.
 */
public final class FilterModelsFactory implements Provider {
  @Override
  public Object get() {
    return new FilterModels();
  }

  /**
   * The JVM initializes this class only once, on first use, and INSTANCE is created at that point.
   */
  public static final class InstanceHolder {
    public static final FilterModelsFactory INSTANCE = new FilterModelsFactory();
  }
}
