package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.model.Photo
import androidx.lifecycle.MutableLiveData

/**
 * Exposes close, export, retry and photo events. It holds no other state.
 */
class ActionsViewModel(@JvmField val userTracker: Analytics) : BaseViewModel() {
  @JvmField
  val closeEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val exportEvent = MutableLiveData<TrueHolder>()
  @JvmField
  val retryEvent = MutableLiveData<TrueHolder>()
  val photoEvent = MutableLiveData<ValueHolder<Photo>>()
}
