/*
 * Supplies PhotoStateViewModel instances that need no dependencies; InstanceHolder keeps one
 * shared factory, created when that nested class is first initialized, so callers can reuse it
 * instead of building their own.
 */
package app.presentation.viewmodel;

import app.editor.viewmodel.PhotoStateViewModel;
import javax.inject.Provider;

/**
 * Takes no dependencies; each get() returns a new PhotoStateViewModel.
 */
public final class FrameAdjustViewModelFactory implements Provider {
  @Override
  public Object get() {
    return new PhotoStateViewModel();
  }

  /**
   * Holds the shared factory; since get() keeps no state, one instance is enough.
   */
  public static final class InstanceHolder {
    public static final FrameAdjustViewModelFactory INSTANCE = new FrameAdjustViewModelFactory();
  }
}
