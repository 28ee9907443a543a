package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.BillingManager
import app.monetization.PhotoNavigator
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.feature.usecase.LoggingSubscriber
import app.feature.usecase.UseCase
import app.model.Photo
import d.b.k.r
import d.o.n
import f.a.m_2

internal class PhotoSaveViewModel(private val navigator: PhotoNavigator,
                                  private val savePhoto: UseCase<Photo, m_2<String>>,
                                  private val userTracker: Analytics,
                                  private val inApp: BillingManager) : BaseViewModel() {

  val photo = n<Photo>()
  val loading = n<Boolean>()
  val isSaving = n<Boolean>()
  val finishEvent = n<TrueHolder>()
  val openGalleryEvent = n<TrueHolder>()
  val openFramesEvent = n<ValueHolder<Photo>>()
  val openEffectsEvent = n<ValueHolder<Photo>>()
  val openTextEvent = n<ValueHolder<Photo>>()
  val savedPathEvent = n<ValueHolder<String>>()
  val showSavedEvent = n<TrueHolder>()
  val retryEvent = n<TrueHolder>()

  var disposable: f.a.p.b_2 = f.a.s.a.c.INSTANCE

  /**
   * True: the saved path goes out through savedPathEvent. False: completion emits showSavedEvent.
   */
  var savePending = false
  /**
   * Set by the first successful save. Later saves replay it instead of calling savePhoto.
   */
  var savedPath: String? = null
  var isLoading: Boolean = false
  var hasNavigated: Boolean = false

  /**
   * Each click handler does nothing while photo has no value.
   */
  fun onEffectsClicked() {
    photo.d()?.let {
      userTracker.trackEvent("effectsClicked")
      r.a0(openEffectsEvent, it)
    }
  }

  fun onFramesClicked() {
    photo.d()?.let {
      userTracker.trackEvent("framesClicked")
      r.a0(openFramesEvent, it)
    }
  }

  fun onTextClicked() {
    photo.d()?.let {
      userTracker.trackEvent("textClicked")
      r.a0(openTextEvent, it)
    }
  }

  /**
   * Stored on the view model before any result arrives, because SaveObserver reads it.
   */
  fun save(savePending: Boolean) {
    photo.d()?.let { photo ->
      val existingPath = savedPath
      val saveObserver = SaveObserver()
      this.savePending = savePending
      loading.i(true)
      // An earlier path goes straight into the observer, so the photo is not written twice.
      if (existingPath != null) {
        saveObserver.h(existingPath)
        saveObserver.a()
      } else {
        // Save on the io scheduler and deliver the result as an observable stream
        val saveResult = savePhoto.invoke(photo)
        val scheduler = f.a.u.a.b_4
        f.a.s.b.b_2.a(scheduler, "scheduler is null")
        val subscribed = f.a.s.e.d.b_2(saveResult, scheduler)
        val observable = if ((subscribed as Any) is f.a.s.c.a<*>) {
          (subscribed as f.a.s.c.a<String>).a()
        } else {
          f.a.s.e.d.c(subscribed)
        }
        observable.j(saveObserver)
      }
    }
  }

  override fun a() {
    disposable.f()
  }

  inner class SaveObserver : LoggingSubscriber<String>() {
    override fun b(e: Throwable) {
      super.b(e)
      // On failure savedPath is left unchanged, so the next save calls savePhoto again.
      loading.j(false)
    }

    override fun h(t: String) {
      super.h(t)
      savedPath = t
      if (savePending) {
        savedPathEvent.j(ValueHolder(t))
      }
    }

    override fun a() {
      super.a()
      loading.j(false)
      // Pending saves report through savedPathEvent instead of the saved notice.
      if (!savePending) {
        showSavedEvent.j(TrueHolder())
      }
    }
  }
}
