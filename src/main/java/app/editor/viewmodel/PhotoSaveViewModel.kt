/*
 * Drives the screen shown after editing. It saves the current photo once and reuses the stored
 * path, tracks loading, and posts one-shot events to open effects, frames or text editing, report
 * the saved path or show a saved notice. save either replays the cached path or runs the save use
 * case on the io scheduler. SaveObserver handles the result in both cases.
 */
package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.BillingManager
import app.monetization.PhotoNavigator
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.LoggingSubscriber
import app.feature.usecase.UseCase
import app.model.Photo
import app.util.Helpers.postValue
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

internal class PhotoSaveViewModel(private val navigator: PhotoNavigator,
                                  private val savePhoto: UseCase<Photo, Single<String>>,
                                  @JvmField val userTracker: Analytics,
                                  val inApp: BillingManager) : BaseViewModel() {

  @JvmField
  val photo = MutableLiveData<Photo>()
  @JvmField
  val loading = MutableLiveData<Boolean>()
  @JvmField
  val isSaving = MutableLiveData<Boolean>()
  val finishEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val openGalleryEvent = MutableLiveData<TrueHolder>()
  val openFramesEvent = MutableLiveData<ValueHolder<Photo>>()
  val openEffectsEvent = MutableLiveData<ValueHolder<Photo>>()
  val openTextEvent = MutableLiveData<ValueHolder<Photo>>()
  val savedPathEvent = MutableLiveData<ValueHolder<String>>()
  val showSavedEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val retryEvent = MutableLiveData<TrueHolder>()

  /**
   * onCleared disposes whatever is stored here at that moment.
   */
  var disposable: Disposable = Disposables.disposed()

  /**
   * Each save call sets this. When true, SaveObserver posts the path; when false, it posts the
   * saved notice on completion.
   */
  var savePending = false
  /**
   * The first successful save fills this, and later save calls skip the use case and replay it.
   */
  var savedPath: String? = null
  /**
   * Read by SavingStateObserver: finishEvent posts only while this is false and nothing has
   * navigated yet.
   */
  var isLoading: Boolean = false
  /**
   * SavingStateObserver sets this after posting finishEvent, so the event fires at most once.
   */
  var hasNavigated: Boolean = false

  /**
   * Does nothing until photo has a value. It then tracks the click and posts the photo to open the
   * effects editor.
   */
  fun onEffectsClicked() {
    photo.value?.let {
      userTracker.trackEvent("effectsClicked")
      postValue(openEffectsEvent, it)
    }
  }

  fun onFramesClicked() {
    photo.value?.let {
      userTracker.trackEvent("framesClicked")
      postValue(openFramesEvent, it)
    }
  }

  fun onTextClicked() {
    photo.value?.let {
      userTracker.trackEvent("textClicked")
      postValue(openTextEvent, it)
    }
  }

  fun save(savePending: Boolean) {
    photo.value?.let { photo ->
      val existingPath = savedPath
      val saveObserver = SaveObserver()
      this.savePending = savePending
      // Set with value, which LiveData allows only on the main thread. SaveObserver clears it with
      // postValue.
      loading.value = true
      // Example: calling save(true) after a save has finished posts savedPathEvent with the stored
      // path and saves nothing again.
      if (existingPath != null) {
        saveObserver.onNext(existingPath)
        saveObserver.onComplete()
      } else {
        // Save on the io scheduler and deliver the result as an observable stream
        val saveResult = savePhoto.invoke(photo)
        saveResult.subscribeOn(Schedulers.io()).toObservable().subscribe(saveObserver)
      }
    }
  }

  override fun onCleared() {
    disposable.dispose()
  }

  /**
   * An inner class, so it writes this view model's savedPath and events. onError only clears
   * loading, which leaves savedPath null, so the next save runs the use case again.
   */
  inner class SaveObserver : LoggingSubscriber<String>() {
    override fun onError(e: Throwable) {
      super.onError(e)
      loading.postValue(false)
    }

    /**
     * The path is cached before any event, so later saves reuse it even when savePending is false.
     */
    override fun onNext(t: String) {
      super.onNext(t)
      savedPath = t
      if (savePending) {
        savedPathEvent.postValue(ValueHolder(t))
      }
    }

    /**
     * On success this runs after onNext, so savedPath is already set when the saved notice is
     * posted.
     */
    override fun onComplete() {
      super.onComplete()
      loading.postValue(false)
      if (!savePending) {
        showSavedEvent.postValue(TrueHolder())
      }
    }
  }
}
