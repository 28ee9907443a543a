package app.editor.viewmodel

import app.monetization.Analytics
import app.monetization.TrueHolder
import app.monetization.ValueHolder
import app.model.Photo
import d.o.n

/**
 * Exposes close, export, retry and photo events. It holds no other state.
 */
internal class ActionsViewModel(private val userTracker: Analytics) : BaseViewModel() {
  val closeEvent = n<TrueHolder>()
  val exportEvent = n<TrueHolder>()
  val retryEvent = n<TrueHolder>()
  val photoEvent = n<ValueHolder<Photo>>()
}
