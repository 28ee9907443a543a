/*
 * Provider that builds an EffectsViewModel from Analytics and a use case. The use case is typed
 * only as a UseCase from Unit to an Observable of PhotoEffect lists, so any implementation of that
 * shape can be supplied.
 */
package app.presentation.viewmodel;

import app.editor.viewmodel.EffectsViewModel;
import app.feature.usecase.UseCase;
import app.model.PhotoEffect;
import app.monetization.Analytics;
import io.reactivex.Observable;
import kotlin.Unit;
import java.util.List;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped providers again and returns a new EffectsViewModel.
 */
public final class EffectsViewModelFactory implements Provider {
  public final Provider<UseCase<Unit, Observable<List<PhotoEffect>>>> loadEffectsProvider;
  public final Provider<Analytics> analyticsProvider;

  public EffectsViewModelFactory(Provider<UseCase<Unit, Observable<List<PhotoEffect>>>> loadEffectsProvider, Provider<Analytics> analyticsProvider) {
    this.loadEffectsProvider = loadEffectsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the use case is requested before Analytics. If
    // that provider throws, Analytics is never requested.
    return new EffectsViewModel(loadEffectsProvider.get(), analyticsProvider.get());
  }
}
