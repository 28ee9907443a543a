/*
 * Declares the gallery photo row binding: the photo to show, and the photos view model that
 * receives its click and long-click events.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.PhotosViewModel;
import app.model.Photo;

/**
 * photo and viewModel are plain fields. A subclass must set its own dirty bits when it assigns
 * them.
 */
public abstract class ListCellPhotoBinding extends ViewDataBinding {
  public Photo photo;

  public PhotosViewModel viewModel;

  public ListCellPhotoBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }
}
