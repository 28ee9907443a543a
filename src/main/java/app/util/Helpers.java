/*
 * Static helpers shared by bindings and screens. Events are posted by wrapping each value in a new
 * holder with setValue, and are observed through the event observers. Images are loaded with
 * Glide: frame images from the app's assets, and photos from their file URI with ApplyEffects
 * applied. Fonts are read on an IO thread and applied on the main thread through RxJava.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import app.effects.GlideApp;
import app.effects.transform.ApplyEffects;
import app.feature.binding.ActionEventObserver;
import app.feature.binding.ValueEventObserver;
import app.feature.usecase.LoggingSubscriber;
import app.model.Dimensions;
import app.model.Frame;
import app.model.Photo;
import app.model.PhotoEffect;
import app.monetization.TrueHolder;
import app.monetization.ValueHolder;
import app.view.loader.FontTypefaceLoader;
import app.view.loader.ImageEffectSource;
import app.view.loader.ImageLoadTask;
import app.view.loader.TypefaceApplier;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's small static helpers: one-shot events, binding adapters, image and font loading.
 */
public final class Helpers {
  private Helpers() {}

  /** Runs the action once for each action event posted to the live data. */
  public static void observeAction(LifecycleOwner owner, LiveData<TrueHolder> event, Function0<Unit> action) {
    event.observe(owner, new ActionEventObserver(action));
  }

  /** Hands each value event posted to the live data once to the handler. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> void observeValue(LifecycleOwner owner, LiveData<? extends ValueHolder<T>> event, Function1<? super T, Unit> handler) {
    ((LiveData) event).observe(owner, new ValueEventObserver((Function1) handler));
  }

  /** Posts an action event. */
  public static void postAction(MutableLiveData<TrueHolder> event) {
    // LiveData.setValue must be called on the main thread. Each post builds a new holder.
    event.setValue(new TrueHolder());
  }

  /** Posts a value event. */
  public static <T> void postValue(MutableLiveData<ValueHolder<T>> event, T value) {
    event.setValue(new ValueHolder<>(value));
  }

  /** Loads the font from the assets off the main thread and sets it on the view. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void loadTypeface(TextView view, String fontPath) {
    // subscribeOn moves the font read to an IO thread, and observeOn brings the result back to the
    // main thread, where the view may be touched.
    Observable.fromCallable(new FontTypefaceLoader<>(view, fontPath))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoggingSubscriber(new TypefaceApplier(view), null));
  }

  /** Shows the photo with its frame, effect and texts. */
  public static void loadPhoto(ImageView view, Photo photo) {
    if (photo != null) {
      // A null photo leaves the view's current image as it is.
      GlideApp.with(view).asBitmap().load(photo.getFileUri())
          .transform(new ApplyEffects(view.getContext(), photo)).into(view);
    }
  }

  /** Shows the frame's image once the view has been laid out. */
  public static void loadFrame(ImageView view, Frame frame) {
    if (frame == null) return;
    if (!ViewCompat.isLaidOut(view)) {
      // Before its first layout the view has no size yet. The load is handed to an ImageLoadTask
      // posted to the view's queue instead of starting here.
      view.post(new ImageLoadTask(view, frame));
      return;
    }
    // The frame path is relative to the assets root. decodeFrame opens the same path through the
    // AssetManager.
    GlideApp.with(view).load("file:///android_asset/" + frame.getPath()).into(view);
  }

  /** Shows the photo with the effect; completes when the image is shown or failed. */
  public static Completable loadPhotoWithEffect(ImageView view, Photo photo, PhotoEffect effect) {
    if (photo == null) return Completable.complete();
    // Completable.create defers the work until subscription, so nothing loads unless the caller
    // subscribes.
    return Completable.create(new ImageEffectSource(view, photo, effect));
  }

  /** Reads the frame's image from the assets. */
  public static Bitmap decodeFrame(Context context, Frame frame) {
    try (InputStream stream = context.getAssets().open(frame.getPath())) {
      // try-with-resources closes the stream. decodeStream returns null if the data cannot be
      // decoded.
      return BitmapFactory.decodeStream(stream);
    } catch (IOException e) {
      // An unreadable asset surfaces as an unchecked exception, so callers need no throws clause.
      throw new UncheckedIOException(e);
    }
  }

  public static Dimensions dimensionsOf(Bitmap bitmap) {
    // Reads the bitmap's pixel size, width first.
    return new Dimensions(bitmap.getWidth(), bitmap.getHeight());
  }

  /** Shows the drawable above the button's label. */
  public static void setTopIcon(TextView btn, int drawableRes, TextView sameBtn) {
    btn.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(btn.getContext(), drawableRes), null, null);
  }
}
