/*
 * Stores each delivered frame list, then re-filters it into the shown items.
 */
package app.editor.viewmodel

import app.model.Frame

internal class FramesListConsumer(private val viewModel: FramesViewModel) :
  Function1<List<Frame>, Unit> {
  override fun invoke(frames: List<Frame>) {
    viewModel.frames = frames
    viewModel.applyFilters()
  }
}
