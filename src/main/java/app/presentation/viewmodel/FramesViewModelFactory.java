/*
 * Builds a FramesViewModel from a frame-loading use case and an analytics object, each taken from
 * its own Provider. Because get() asks both providers on every call, whether two view models share
 * a use case or analytics instance depends on how those providers scope their values.
 */
package app.presentation.viewmodel;

import app.editor.viewmodel.FramesViewModel;
import app.feature.usecase.UseCase;
import app.model.Frame;
import app.monetization.Analytics;
import io.reactivex.Observable;
import kotlin.Unit;
import java.util.List;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped providers again and returns a new FramesViewModel.
 */
public final class FramesViewModelFactory implements Provider {
  public final Provider<UseCase<Unit, Observable<List<Frame>>>> loadFramesProvider;
  public final Provider<Analytics> analyticsProvider;

  public FramesViewModelFactory(Provider<UseCase<Unit, Observable<List<Frame>>>> loadFramesProvider, Provider<Analytics> analyticsProvider) {
    this.loadFramesProvider = loadFramesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return new FramesViewModel(loadFramesProvider.get(), analyticsProvider.get());
  }
}
