/*
 * Creates ActionsViewModel instances from an analytics object. The provider is held rather than
 * its value, so each get() receives a shared or a fresh analytics instance, as that provider
 * decides.
 */
package app.presentation.viewmodel;

import app.editor.viewmodel.ActionsViewModel;
import app.monetization.Analytics;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new ActionsViewModel.
 */
public final class MainViewModelFactory implements Provider {
  public final Provider<Analytics> analyticsProvider;

  public MainViewModelFactory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return new ActionsViewModel(analyticsProvider.get());
  }
}
