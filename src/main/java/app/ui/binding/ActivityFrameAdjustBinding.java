/*
 * Declares the framed image view and the PhotoStateViewModel variable for a layout whose binding
 * logic lives in a subclass. The view is fixed at construction, and viewModel stays null until it
 * is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.PhotoStateViewModel;
import com.evrimex.framedimageview.FramedImageView;

/**
 * The view model is assigned through setViewModel so the subclass can flag the change and request
 * a rebind.
 */
public abstract class ActivityFrameAdjustBinding extends ViewDataBinding {
  public final FramedImageView framedImage;

  public PhotoStateViewModel viewModel;

  /**
   * localFieldCount is the number of LiveData slots the subclass observes; it passes 2.
   */
  public ActivityFrameAdjustBinding(Object component, View root,
      int localFieldCount, FramedImageView framedImage) {
    super(component, root, localFieldCount);
    this.framedImage = framedImage;
  }

  public abstract void setViewModel(PhotoStateViewModel viewModel);
}
