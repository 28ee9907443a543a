package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.model.Photo
import androidx.lifecycle.MutableLiveData as n

/**
 * Exposes close, export, retry and photo events. It holds no other state.
 */
class ActionsViewModel(@JvmField val userTracker: Analytics) : BaseViewModel() {
  @JvmField
  val closeEvent = n<TrueHolder>()
  @JvmField
  val exportEvent = n<TrueHolder>()
  @JvmField
  val retryEvent = n<TrueHolder>()
  val photoEvent = n<ValueHolder<Photo>>()
}
