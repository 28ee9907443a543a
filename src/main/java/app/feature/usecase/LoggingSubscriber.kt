/*
 * Observer that logs each emission and the completion time, then runs optional callbacks.
 * onSubscribe records the start time, and onComplete subtracts it to print the elapsed
 * milliseconds. Iterable emissions are logged one element at a time. Errors are logged and
 * reported to YandexMetrica, and the complete callback does not run for them.
 */
package app.feature.usecase

import android.util.Log
import app.util.logd
import app.util.tag
import com.yandex.metrica.YandexMetrica
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Locale

open class LoggingSubscriber<T : Any>(
  private val onNextAction: ((value: T) -> Unit)? = null,
  private val onCompleteAction: (() -> Unit)? = null
) : Observer<T> {
  private var startTimeMillis = 0L
  private var emittedCount = 0
  /**
   * Running total of elements across all Iterable emissions, while emittedCount counts emissions:
   * a 3-item list followed by a 2-item list gives 2 emitted and 5 list items.
   */
  private var listItemCount = 0

  override fun onComplete() {
    logd(String.format(Locale.US, "onComplete: emitted $emittedCount elements (${listItemCount} list items)"
        + " in %d ms", System.currentTimeMillis() - startTimeMillis))

    onCompleteAction?.let {
      it()
    }
  }

  override fun onError(e: Throwable) {
    Log.e(tag, "onError:", e)
    YandexMetrica.reportError(e.localizedMessage ?: "<no error message>", e)
  }

  override fun onSubscribe(d: Disposable) {
    startTimeMillis = System.currentTimeMillis()
  }

  override fun onNext(it: T) {
    if (it is Iterable<*>) {
      it.withIndex().forEach { indexedItem ->
        logd("[$emittedCount, ${indexedItem.index}] onNext: ${indexedItem.value}")
        listItemCount++
      }
    } else {
      logd("[$emittedCount] onNext: $it")
    }

    // Incremented only after logging, so the first emission is logged with index 0.
    emittedCount++

    onNextAction?.let { action ->
      action(it)
    }
  }
}
