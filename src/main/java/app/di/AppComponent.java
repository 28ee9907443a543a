/*
 * Builds the app's object graph once and hands its parts to the activities. The constructor wires
 * Dagger providers in dependency order: the Application feeds analytics and the context, the
 * context feeds photo storage, billing and ads, and the context's resources and asset manager feed
 * the frame and font chains. Each chain ends in use cases and then view model providers. The seven
 * view model providers go into a map keyed by class, which backs one cached ViewModelFactory. Each
 * nested factory and impl pair serves one activity type: create casts the activity and returns an
 * injector, and inject copies provider results into that activity's fields, so injection only
 * works once the constructor has finished.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.storage.PictureStorage;
import app.data.media.PhotoDataSourceFactory;
import app.data.photo.EffectsSource;
import app.data.photo.EffectDataRepositoryFactory;
import app.data.photo.FontsSource;
import app.data.photo.FontDataRepositoryFactory;
import app.data.photo.FramesSource;
import app.data.photo.FrameDataRepositoryFactory;
import app.data.photo.PhotoSource;
import app.data.photo.PhotoDataRepositoryFactory;
import app.assets.EffectCatalog;
import app.data.source.EffectDataSourceFactory;
import app.assets.FontCatalog;
import app.data.source.FontDataSourceFactory;
import app.assets.FrameCatalog;
import app.data.source.FrameDataSourceFactory;
import app.feature.repository.EffectRepository;
import app.feature.repository.FontfaceRepository;
import app.feature.repository.FrameRepository;
import app.feature.repository.PhotoRepository;
import app.feature.usecase.SavePhotoUseCase;
import app.domain.usecase.DeletePhotoUseCaseFactory;
import app.feature.usecase.LoadEffectsUseCase;
import app.domain.usecase.LoadEffectsUseCaseFactory;
import app.feature.usecase.LoadFontfacesUseCase;
import app.domain.usecase.LoadFontsUseCaseFactory;
import app.feature.usecase.LoadFramesUseCase;
import app.domain.usecase.LoadFramesUseCaseFactory;
import app.feature.usecase.LoadPhotosUseCase;
import app.domain.usecase.LoadPhotosUseCaseFactory;
import app.feature.usecase.DeletePhotoUseCase;
import app.domain.usecase.SavePhotoUseCaseFactory;
import app.feature.usecase.UseCase;
import app.model.Fontface;
import app.model.Frame;
import app.model.Photo;
import app.model.PhotoEffect;
import app.monetization.Analytics;
import app.monetization.BillingManager;
import app.presentation.BillingManagerFactory;
import app.monetization.PhotoNavigator;
import app.presentation.NavigatorFactory;
import app.monetization.AdManager;
import app.dialog.FilterModels;
import app.presentation.view.adapter.FilterModelsFactory;
import app.editor.viewmodel.EffectsViewModel;
import app.presentation.viewmodel.EffectsViewModelFactory;
import app.editor.viewmodel.FontsViewModel;
import app.presentation.viewmodel.FontsViewModelFactory;
import app.editor.viewmodel.PhotoStateViewModel;
import app.presentation.viewmodel.FrameAdjustViewModelFactory;
import app.editor.viewmodel.FramesViewModel;
import app.presentation.viewmodel.FramesViewModelFactory;
import app.editor.viewmodel.ActionsViewModel;
import app.presentation.viewmodel.MainViewModelFactory;
import app.editor.viewmodel.PhotosViewModel;
import app.presentation.viewmodel.PhotoGalleryViewModelFactory;
import app.editor.viewmodel.PhotoSaveViewModel;
import app.presentation.viewmodel.PhotoPreviewViewModelFactory;

import com.evrimex.photoframes.presentation.view.activities.EffectAdjustActivity;
import com.evrimex.photoframes.presentation.view.activities.FrameAdjustActivity;
import com.evrimex.photoframes.presentation.view.activities.FrameSelectionActivity;
import com.evrimex.photoframes.presentation.view.activities.MainActivity;
import com.evrimex.photoframes.presentation.view.activities.PhotoGalleryActivity;
import com.evrimex.photoframes.presentation.view.activities.PhotoPreviewActivity;
import com.evrimex.photoframes.presentation.view.activities.TextAdjustActivity;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Every provider field is public and assigned once, in the constructor. The nested injectors read
 * these fields through AppComponent.this, so they see the values as they stand when construction
 * ends.
 */
public final class AppComponent {
  /**
   * Field initializers run before the constructor body, so these seven providers already exist,
   * each holding this component, before any other provider field is assigned.
   */
  public Provider<Object> effectAdjustInjectorFactoryProvider = new EffectAdjustInjectorFactoryProvider(this);

  public Provider<Object> frameAdjustInjectorFactoryProvider = new FrameAdjustInjectorFactoryProvider(this);

  public Provider<Object> frameSelectionInjectorFactoryProvider = new FrameSelectionInjectorFactoryProvider(this);

  public Provider<Object> mainInjectorFactoryProvider = new MainInjectorFactoryProvider(this);

  public Provider<Object> photoGalleryInjectorFactoryProvider = new PhotoGalleryInjectorFactoryProvider(this);

  public Provider<Object> photoPreviewInjectorFactoryProvider = new PhotoPreviewInjectorFactoryProvider(this);

  public Provider<Object> textAdjustInjectorFactoryProvider = new TextAdjustInjectorFactoryProvider(this);

  /**
   * Wraps the one Application passed to the constructor, so every get returns that same object.
   */
  public Provider<Application> applicationProvider;

  public Provider<Analytics> analyticsProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so any caching comes only from
   * MainViewModelFactory. It is also the map entry for ActionsViewModel.
   */
  public Provider<ActionsViewModel> mainViewModelProvider;

  public Provider<Context> contextProvider;

  public Provider<PictureStorage> photoDataSourceProvider;

  public Provider<PhotoSource> photoDataRepositoryProvider;

  /**
   * One photo repository provider feeds the load, delete and save use case factories.
   */
  public Provider<PhotoRepository> photoRepositoryProvider;

  public Provider<LoadPhotosUseCase> loadPhotosProvider;

  public Provider<UseCase<Unit, Observable<List<Photo>>>> loadPhotosUseCaseProvider;

  public Provider<DeletePhotoUseCase> deletePhotoProvider;

  public Provider<UseCase<Photo, Completable>> deletePhotoUseCaseProvider;

  public Provider<PhotosViewModel> photoGalleryViewModelProvider;

  public Provider<PhotoNavigator> navigatorProvider;

  public Provider<SavePhotoUseCase> savePhotoProvider;

  public Provider<UseCase<Photo, Single<String>>> savePhotoUseCaseProvider;

  public Provider<BillingManager> billingManagerProvider;

  public Provider<PhotoSaveViewModel> photoPreviewViewModelProvider;

  public Provider<EffectCatalog> effectDataSourceProvider;

  public Provider<EffectsSource> effectDataRepositoryProvider;

  public Provider<EffectRepository> effectRepositoryProvider;

  public Provider<LoadEffectsUseCase> loadEffectsProvider;

  public Provider<UseCase<Unit, Observable<List<PhotoEffect>>>> loadEffectsUseCaseProvider;

  public Provider<EffectsViewModel> effectsViewModelProvider;

  public Provider<Resources> resourcesProvider;

  public Provider<AssetManager> assetManagerProvider;

  public Provider<FrameCatalog> frameDataSourceProvider;

  public Provider<FramesSource> frameDataRepositoryProvider;

  public Provider<FrameRepository> frameRepositoryProvider;

  public Provider<LoadFramesUseCase> loadFramesProvider;

  public Provider<UseCase<Unit, Observable<List<Frame>>>> loadFramesUseCaseProvider;

  public Provider<FramesViewModel> framesViewModelProvider;

  public Provider<FontCatalog> fontDataSourceProvider;

  public Provider<FontsSource> fontDataRepositoryProvider;

  public Provider<FontfaceRepository> fontRepositoryProvider;

  public Provider<LoadFontfacesUseCase> loadFontsProvider;

  public Provider<UseCase<Unit, Observable<List<Fontface>>>> loadFontsUseCaseProvider;

  public Provider<FontsViewModel> fontsViewModelProvider;

  /**
   * Seven entries, from ActionsViewModel through PhotoStateViewModel, each mapping a view model
   * class to the provider that builds it.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public Provider<ViewModelFactory> viewModelFactoryProvider;

  public Provider<FilterModels> filterModelsProvider;

  public Provider<AdManager> adManagerProvider;

  /**
   * Precondition: application must be non-null, or checkNotNull throws NullPointerException before
   * any provider is built. Each factory receives a field's value at the moment it is constructed,
   * so every field is assigned before it is passed on. Moving a line above the line that assigns
   * its input would give that factory a null provider.
   */
  public AppComponent(InjectionHolder appModule, Application application, EffectAdjustInjectorFactoryProvider accessMarker) {
    Preconditions.checkNotNull(application, "instance cannot be null");
    applicationProvider = InstanceFactory.create(application);
    // DoubleCheck builds the analytics object on the first get and returns that object afterwards.
    // Every view model factory below receives this same cached provider, so they all share one
    // Analytics.
    analyticsProvider = DoubleCheck.provider(new ProvideAnalyticsFactory(appModule, applicationProvider));
    mainViewModelProvider = new MainViewModelFactory(analyticsProvider);
    // Reads the field assigned above, so the context provider depends on the same
    // application provider as analytics.
    contextProvider = DoubleCheck.provider(new ProvideContextFactory(appModule, applicationProvider));
    // Storage and the data repository on top of it are cached. From the repository provider down
    // nothing is wrapped, so those objects are reused or rebuilt only as their own factories
    // decide.
    photoDataSourceProvider = DoubleCheck.provider(new PhotoDataSourceFactory(contextProvider));
    photoDataRepositoryProvider = DoubleCheck.provider(new PhotoDataRepositoryFactory(photoDataSourceProvider));
    photoRepositoryProvider = new ProvidePhotoRepositoryFactory(appModule, photoDataRepositoryProvider);
    loadPhotosProvider = new LoadPhotosUseCaseFactory(photoRepositoryProvider);
    // The module method exposes the concrete LoadPhotosUseCase provider as the generic
    // UseCase<Unit, Observable<List<Photo>>> type that the gallery view model takes. The delete
    // and save pairs below follow the same pattern.
    loadPhotosUseCaseProvider = new ProvideLoadPhotosUseCaseFactory(appModule, loadPhotosProvider);
    deletePhotoProvider = new DeletePhotoUseCaseFactory(photoRepositoryProvider);
    deletePhotoUseCaseProvider = new ProvideDeletePhotoUseCaseFactory(appModule, deletePhotoProvider);
    // The gallery view model combines the load and delete use cases with the shared analytics.
    photoGalleryViewModelProvider = new PhotoGalleryViewModelFactory(loadPhotosUseCaseProvider, deletePhotoUseCaseProvider, analyticsProvider);
    // The navigator factory's shared INSTANCE is wrapped in DoubleCheck, so all five activities
    // that take a navigator get the same PhotoNavigator.
    navigatorProvider = DoubleCheck.provider(NavigatorFactory.InstanceHolder.INSTANCE);
    savePhotoProvider = new SavePhotoUseCaseFactory(photoRepositoryProvider);
    savePhotoUseCaseProvider = new ProvideSavePhotoUseCaseFactory(appModule, savePhotoProvider);
    // Billing is cached and built from the cached context. Only the preview view model and the
    // preview activity read it.
    billingManagerProvider = DoubleCheck.provider(new BillingManagerFactory(contextProvider));
    // The preview view model takes the same cached navigator and billing objects that the
    // activities receive.
    photoPreviewViewModelProvider = new PhotoPreviewViewModelFactory(navigatorProvider, savePhotoUseCaseProvider, analyticsProvider, billingManagerProvider);
    // The effect data source needs no input, unlike the frame and font sources, which read through
    // the asset manager.
    effectDataSourceProvider = DoubleCheck.provider(EffectDataSourceFactory.InstanceHolder.INSTANCE);
    effectDataRepositoryProvider = DoubleCheck.provider(new EffectDataRepositoryFactory(effectDataSourceProvider));
    effectRepositoryProvider = new ProvideEffectRepositoryFactory(appModule, effectDataRepositoryProvider);
    loadEffectsProvider = new LoadEffectsUseCaseFactory(effectRepositoryProvider);
    loadEffectsUseCaseProvider = new ProvideLoadEffectsUseCaseFactory(appModule, loadEffectsProvider);
    effectsViewModelProvider = new EffectsViewModelFactory(loadEffectsUseCaseProvider, analyticsProvider);
    // Resources come from the cached context and the asset manager from those resources. The frame
    // and font chains therefore both read through one cached AssetManager.
    resourcesProvider = DoubleCheck.provider(new ProvideResourcesFactory(appModule, contextProvider));
    assetManagerProvider = DoubleCheck.provider(new ProvideAssetManagerFactory(appModule, resourcesProvider));
    frameDataSourceProvider = DoubleCheck.provider(new FrameDataSourceFactory(assetManagerProvider));
    frameDataRepositoryProvider = DoubleCheck.provider(new FrameDataRepositoryFactory(frameDataSourceProvider));
    frameRepositoryProvider = new ProvideFrameRepositoryFactory(appModule, frameDataRepositoryProvider);
    loadFramesProvider = new LoadFramesUseCaseFactory(frameRepositoryProvider);
    loadFramesUseCaseProvider = new ProvideLoadFramesUseCaseFactory(appModule, loadFramesProvider);
    framesViewModelProvider = new FramesViewModelFactory(loadFramesUseCaseProvider, analyticsProvider);
    // The font chain mirrors the frame chain step for step: data source, data repository,
    // repository, use case, generic use case, view model.
    fontDataSourceProvider = DoubleCheck.provider(new FontDataSourceFactory(assetManagerProvider));
    fontDataRepositoryProvider = DoubleCheck.provider(new FontDataRepositoryFactory(fontDataSourceProvider));
    fontRepositoryProvider = new ProvideFontRepositoryFactory(appModule, fontDataRepositoryProvider);
    loadFontsProvider = new LoadFontsUseCaseFactory(fontRepositoryProvider);
    loadFontsUseCaseProvider = new ProvideLoadFontsUseCaseFactory(appModule, loadFontsProvider);
    fontsViewModelProvider = new FontsViewModelFactory(loadFontsUseCaseProvider, analyticsProvider);
    // The capacity of 7 matches the seven put calls below. Each key and provider is null-checked
    // before insertion, so a missing provider fails here during construction rather than later at
    // lookup.
    MapProviderFactory.Builder map = MapProviderFactory.builder(7);
    Preconditions.checkNotNull(ActionsViewModel.class, "key");
    Preconditions.checkNotNull(mainViewModelProvider, "provider");
    map.put(ActionsViewModel.class, mainViewModelProvider);
    Preconditions.checkNotNull(PhotosViewModel.class, "key");
    Preconditions.checkNotNull(photoGalleryViewModelProvider, "provider");
    map.put(PhotosViewModel.class, photoGalleryViewModelProvider);
    Preconditions.checkNotNull(PhotoSaveViewModel.class, "key");
    Preconditions.checkNotNull(photoPreviewViewModelProvider, "provider");
    map.put(PhotoSaveViewModel.class, photoPreviewViewModelProvider);
    Preconditions.checkNotNull(EffectsViewModel.class, "key");
    Preconditions.checkNotNull(effectsViewModelProvider, "provider");
    map.put(EffectsViewModel.class, effectsViewModelProvider);
    Preconditions.checkNotNull(FramesViewModel.class, "key");
    Preconditions.checkNotNull(framesViewModelProvider, "provider");
    map.put(FramesViewModel.class, framesViewModelProvider);
    Preconditions.checkNotNull(FontsViewModel.class, "key");
    Preconditions.checkNotNull(fontsViewModelProvider, "provider");
    map.put(FontsViewModel.class, fontsViewModelProvider);
    // The PhotoStateViewModel entry is the factory's shared INSTANCE itself rather than a field,
    // so this class reaches it only through the map.
    FrameAdjustViewModelFactory frameAdjustViewModel = FrameAdjustViewModelFactory.InstanceHolder.INSTANCE;
    Preconditions.checkNotNull(PhotoStateViewModel.class, "key");
    Preconditions.checkNotNull(frameAdjustViewModel, "provider");
    map.put(PhotoStateViewModel.class, frameAdjustViewModel);
    // build returns a provider of the whole map, and that provider, not a map, is what the view
    // model factory receives.
    viewModelMapProvider = map.build();
    // Cached, so every injected activity gets the same ViewModelFactory, backed by the same map
    // provider.
    viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryFactory(viewModelMapProvider));
    // Cached, so each FrameSelectionActivity injection receives the same FilterModels object.
    filterModelsProvider = DoubleCheck.provider(FilterModelsFactory.InstanceHolder.INSTANCE);
    // Cached and built from the shared context. Only PhotoPreviewActivity injection reads this
    // provider.
    adManagerProvider = DoubleCheck.provider(new ProvideAdManagerFactory(appModule, contextProvider));
  }

  /**
   * Injector for TextAdjustActivity. It keeps no state and reads every value through
   * AppComponent.this when inject runs.
   */
  public final class TextAdjustActivitySubcomponentImpl implements AndroidInjector {
    public TextAdjustActivitySubcomponentImpl(TextAdjustActivity activity) {}

    @Override
    public void inject(Object instance) {
      // The cast throws ClassCastException for any other object. The factory below builds this
      // injector only after the same cast.
      TextAdjustActivity activity = (TextAdjustActivity) instance;
      // Each of the three providers read here is cached, so this activity shares its view model
      // factory, navigator and analytics with every other injected activity.
      activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
      activity.navigator = AppComponent.this.navigatorProvider.get();
      activity.analytics = AppComponent.this.analyticsProvider.get();
    }
  }

  /**
   * Turns a TextAdjustActivity into its injector. Each create call returns a new, stateless impl
   * bound to this component.
   */
  public final class TextAdjustActivitySubcomponentFactory implements AndroidInjector.Factory {
    public TextAdjustActivitySubcomponentFactory(EffectAdjustInjectorFactoryProvider accessMarker) {}

    @Override
    public AndroidInjector create(Object instance) {
      // Fails with ClassCastException here, before any injector exists, if the instance is of the
      // wrong type.
      TextAdjustActivity activity = (TextAdjustActivity) instance;
      return new TextAdjustActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injector for PhotoPreviewActivity, the only activity that receives the ad and billing objects.
   */
  public final class PhotoPreviewActivitySubcomponentImpl implements AndroidInjector {
    public PhotoPreviewActivitySubcomponentImpl(PhotoPreviewActivity activity) {}

    @Override
    public void inject(Object instance) {
      // The cast fails with ClassCastException for any other object, before any field is set.
      PhotoPreviewActivity activity = (PhotoPreviewActivity) instance;
      // Shared cached factory; the PhotoSaveViewModel it can build draws on the same billing and
      // navigator objects assigned to this activity below.
      activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
      // AdManager and BillingManager are both cached, so every preview activity shares one
      // instance of each built from the shared Context.
      activity.adHelper = AppComponent.this.adManagerProvider.get();
      activity.inApp = AppComponent.this.billingManagerProvider.get();
      // Same cached navigator as every other activity that takes one.
      activity.navigator = AppComponent.this.navigatorProvider.get();
    }
  }

  /**
   * Builds a new preview injector on each create call. The injector itself holds nothing.
   */
  public final class PhotoPreviewActivitySubcomponentFactory implements AndroidInjector.Factory {
    public PhotoPreviewActivitySubcomponentFactory(EffectAdjustInjectorFactoryProvider accessMarker) {}

    @Override
    public AndroidInjector create(Object instance) {
      PhotoPreviewActivity activity = (PhotoPreviewActivity) instance;
      return new PhotoPreviewActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injector for FrameSelectionActivity, the only activity given FilterModels.
   */
  public final class FrameSelectionActivitySubcomponentImpl implements AndroidInjector {
    public FrameSelectionActivitySubcomponentImpl(FrameSelectionActivity activity) {}

    @Override
    public void inject(Object instance) {
      // The cast throws ClassCastException when given any other activity type.
      FrameSelectionActivity activity = (FrameSelectionActivity) instance;
      // The shared cached view model factory, as in every other injector here.
      activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
      activity.navigator = AppComponent.this.navigatorProvider.get();
      // Same cached FilterModels instance as for any earlier FrameSelectionActivity.
      activity.filterModels = AppComponent.this.filterModelsProvider.get();
    }
  }

  /**
   * Each create call returns a new, stateless injector bound to this component.
   */
  public final class FrameSelectionActivitySubcomponentFactory implements AndroidInjector.Factory {
    public FrameSelectionActivitySubcomponentFactory(EffectAdjustInjectorFactoryProvider accessMarker) {}

    @Override
    public AndroidInjector create(Object instance) {
      // Fails with ClassCastException here if the instance is of the wrong type.
      FrameSelectionActivity activity = (FrameSelectionActivity) instance;
      return new FrameSelectionActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injector for FrameAdjustActivity, which receives only the view model factory and no navigator.
   */
  public final class FrameAdjustActivitySubcomponentImpl implements AndroidInjector {
    public FrameAdjustActivitySubcomponentImpl(FrameAdjustActivity activity) {}

    @Override
    public void inject(Object instance) {
      ((FrameAdjustActivity) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
    }
  }

  /**
   * Each create call casts the activity and wraps it in a new FrameAdjust injector.
   */
  public final class FrameAdjustActivitySubcomponentFactory implements AndroidInjector.Factory {
    public FrameAdjustActivitySubcomponentFactory(EffectAdjustInjectorFactoryProvider accessMarker) {}

    @Override
    public AndroidInjector create(Object instance) {
      // Fails with ClassCastException here if the instance is of the wrong type.
      FrameAdjustActivity activity = (FrameAdjustActivity) instance;
      return new FrameAdjustActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injector for EffectAdjustActivity. It sets the shared view model factory and navigator and
   * nothing else.
   */
  public final class EffectAdjustActivitySubcomponentImpl implements AndroidInjector {
    public EffectAdjustActivitySubcomponentImpl(EffectAdjustActivity activity) {}

    @Override
    public void inject(Object instance) {
      // The cast throws ClassCastException for any other object before either field is written.
      EffectAdjustActivity activity = (EffectAdjustActivity) instance;
      activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
      activity.navigator = AppComponent.this.navigatorProvider.get();
    }
  }

  /**
   * Each create call returns a new, stateless injector for EffectAdjustActivity.
   */
  public final class EffectAdjustActivitySubcomponentFactory implements AndroidInjector.Factory {
    public EffectAdjustActivitySubcomponentFactory(EffectAdjustInjectorFactoryProvider accessMarker) {}

    @Override
    public AndroidInjector create(Object instance) {
      // Fails with ClassCastException here if the instance is of the wrong type.
      EffectAdjustActivity activity = (EffectAdjustActivity) instance;
      return new EffectAdjustActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injector for PhotoGalleryActivity. The PhotosViewModel the factory builds for it gets its
   * repository through the photo storage chain.
   */
  public final class PhotoGalleryActivitySubcomponentImpl implements AndroidInjector {
    public PhotoGalleryActivitySubcomponentImpl(PhotoGalleryActivity activity) {}

    @Override
    public void inject(Object instance) {
      // The cast throws ClassCastException for any other object before either field is written.
      PhotoGalleryActivity activity = (PhotoGalleryActivity) instance;
      activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
      activity.navigator = AppComponent.this.navigatorProvider.get();
    }
  }

  /**
   * Each create call returns a new, stateless injector for PhotoGalleryActivity.
   */
  public final class PhotoGalleryActivitySubcomponentFactory implements AndroidInjector.Factory {
    public PhotoGalleryActivitySubcomponentFactory(EffectAdjustInjectorFactoryProvider accessMarker) {}

    @Override
    public AndroidInjector create(Object instance) {
      // Fails with ClassCastException here if the instance is of the wrong type.
      PhotoGalleryActivity activity = (PhotoGalleryActivity) instance;
      return new PhotoGalleryActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injector for MainActivity. Through the shared factory, its ActionsViewModel depends only on
   * the cached analytics.
   */
  public final class MainActivitySubcomponentImpl implements AndroidInjector {
    public MainActivitySubcomponentImpl(MainActivity activity) {}

    @Override
    public void inject(Object instance) {
      // The cast throws ClassCastException for any other object before either field is written.
      MainActivity activity = (MainActivity) instance;
      activity.viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
      activity.navigator = AppComponent.this.navigatorProvider.get();
    }
  }

  /**
   * Each create call returns a new, stateless injector for MainActivity.
   */
  public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory {
    public MainActivitySubcomponentFactory(EffectAdjustInjectorFactoryProvider accessMarker) {}

    @Override
    public AndroidInjector create(Object instance) {
      // Fails with ClassCastException here if the instance is of the wrong type.
      MainActivity activity = (MainActivity) instance;
      return new MainActivitySubcomponentImpl(activity);
    }
  }
}
