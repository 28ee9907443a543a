/*
 * Posts each delivered photo list to PhotosViewModel.photos; postValue works from any thread.
 */
package app.editor.viewmodel

import app.model.Photo

internal class PhotosListConsumer(private val viewModel: PhotosViewModel) : (List<Photo>) -> Unit {
  override fun invoke(photos: List<Photo>) {
    viewModel.photos.postValue(photos)
  }
}
