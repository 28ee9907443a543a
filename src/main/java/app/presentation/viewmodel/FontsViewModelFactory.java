/*
 * Provider that builds a FontsViewModel from Analytics and a use case. The use case is typed only
 * as a UseCase from Unit to an Observable of Fontface lists, so any implementation of that shape
 * can be supplied.
 */
package app.presentation.viewmodel;

import app.editor.viewmodel.FontsViewModel;
import app.feature.usecase.UseCase;
import app.model.Fontface;
import app.monetization.Analytics;
import io.reactivex.Observable;
import kotlin.Unit;
import java.util.List;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped providers again and returns a new FontsViewModel.
 */
public final class FontsViewModelFactory implements Provider {
  public final Provider<UseCase<Unit, Observable<List<Fontface>>>> loadFontsProvider;
  public final Provider<Analytics> analyticsProvider;

  public FontsViewModelFactory(Provider<UseCase<Unit, Observable<List<Fontface>>>> loadFontsProvider, Provider<Analytics> analyticsProvider) {
    this.loadFontsProvider = loadFontsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the use case is requested before Analytics. If
    // that provider throws, Analytics is never requested.
    return new FontsViewModel(loadFontsProvider.get(), analyticsProvider.get());
  }
}
