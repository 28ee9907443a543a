package app.feature.binding

import androidx.lifecycle.Observer
import app.monetization.ValueHolder

/**
 * An [Observer] for [ValueHolder]s, allowing to handle a value only once.
 */
class ValueEventObserver(private val handler: (Any) -> Unit) : Observer<ValueHolder<*>> {
  override fun onChanged(holder: ValueHolder<*>) {
    // The flag is set before the handler runs, so a redelivered holder is ignored even when its
    // value was null.
    if (!holder.flag) {
      holder.flag = true
      holder.value?.let {
        handler(it)
      }
    }
  }
}
