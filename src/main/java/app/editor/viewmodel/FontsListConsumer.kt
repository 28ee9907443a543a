/*
 * Replaces FontsViewModel.fonts with each delivered font list.
 */
package app.editor.viewmodel

import app.model.Fontface

internal class FontsListConsumer(private val viewModel: FontsViewModel) :
  Function1<List<Fontface>, Unit> {
  override fun invoke(fonts: List<Fontface>) {
    viewModel.fonts = fonts
  }
}
