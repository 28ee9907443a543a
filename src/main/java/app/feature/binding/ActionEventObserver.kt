package app.feature.binding

import androidx.lifecycle.Observer
import app.monetization.TrueHolder

/**
 * An [Observer] for [TrueHolder]s, allowing to apply an action only once.
 */
class ActionEventObserver(private val action: () -> Unit) : Observer<TrueHolder> {
  override fun onChanged(holder: TrueHolder) {
    // Marking the holder first means a null value still uses up the event without running the
    // action.
    if (!holder.flag) {
      holder.flag = true
      holder.value?.let {
        action()
      }
    }
  }
}
