/*
 * Copies each saving value, cast to Boolean, into isSaving. On a false value while not loading and
 * not yet navigated, it posts finishEvent once and sets hasNavigated.
 */
package app.editor.viewmodel

import app.monetization.TrueHolder
import io.reactivex.functions.Consumer as b_2

internal class SavingStateObserver<T>(private val viewModel: PhotoSaveViewModel) : b_2<T> {
  override fun accept(t: T) {
    val saving = t as Boolean
    if (!saving) {
      if (!viewModel.isLoading && !viewModel.hasNavigated) {
        viewModel.finishEvent.postValue(TrueHolder())
        viewModel.hasNavigated = true
      }
    }
    viewModel.isSaving.postValue(saving)
  }
}
