/*
 * Builds a PhotoSaveViewModel from four providers: navigation, a save use case that maps a Photo
 * to a Single of String, analytics and billing. Each get() reads every provider again, so a new
 * view model gets whatever instances those providers hand out at that moment. The factory keeps no
 * state besides the providers.
 */
package app.presentation.viewmodel;

import app.editor.viewmodel.PhotoSaveViewModel;
import app.feature.usecase.UseCase;
import app.model.Photo;
import app.monetization.Analytics;
import app.monetization.BillingManager;
import app.monetization.PhotoNavigator;
import io.reactivex.Single;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped providers again and returns a new PhotoSaveViewModel.
 */
public final class PhotoPreviewViewModelFactory implements Provider {
  public final Provider<PhotoNavigator> navigatorProvider;
  /**
   * The Single emits exactly one String per save, or an error.
   */
  public final Provider<UseCase<Photo, Single<String>>> savePhotoProvider;
  public final Provider<Analytics> analyticsProvider;
  public final Provider<BillingManager> billingProvider;

  public PhotoPreviewViewModelFactory(Provider<PhotoNavigator> navigatorProvider, Provider<UseCase<Photo, Single<String>>> savePhotoProvider, Provider<Analytics> analyticsProvider, Provider<BillingManager> billingProvider) {
    this.navigatorProvider = navigatorProvider;
    this.savePhotoProvider = savePhotoProvider;
    this.analyticsProvider = analyticsProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public Object get() {
    return new PhotoSaveViewModel(navigatorProvider.get(), savePhotoProvider.get(), analyticsProvider.get(), billingProvider.get());
  }
}
