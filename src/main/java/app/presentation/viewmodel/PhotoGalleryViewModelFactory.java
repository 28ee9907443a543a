/*
 * Builds a PhotosViewModel that can load the photo list and delete a photo. It takes three
 * dependencies from providers: a use case that emits photo lists from a Unit input, a use case
 * that turns a Photo into a Completable deletion, and analytics. Each get() reads all three
 * providers again.
 */
package app.presentation.viewmodel;

import app.editor.viewmodel.PhotosViewModel;
import app.feature.usecase.UseCase;
import app.model.Photo;
import app.monetization.Analytics;
import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.Unit;
import java.util.List;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped providers again and returns a new PhotosViewModel.
 */
public final class PhotoGalleryViewModelFactory implements Provider {
  public final Provider<UseCase<Unit, Observable<List<Photo>>>> loadPhotosProvider;
  /**
   * The input is the photo to remove; the Completable reports only completion or an error, never a
   * value.
   */
  public final Provider<UseCase<Photo, Completable>> deletePhotoProvider;
  public final Provider<Analytics> analyticsProvider;

  public PhotoGalleryViewModelFactory(Provider<UseCase<Unit, Observable<List<Photo>>>> loadPhotosProvider, Provider<UseCase<Photo, Completable>> deletePhotoProvider, Provider<Analytics> analyticsProvider) {
    this.loadPhotosProvider = loadPhotosProvider;
    this.deletePhotoProvider = deletePhotoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return new PhotosViewModel(loadPhotosProvider.get(), deletePhotoProvider.get(), analyticsProvider.get());
  }
}
