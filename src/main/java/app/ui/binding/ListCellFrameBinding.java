/*
 * Declares what a frame row binds. The frame image view is fixed when the binding is built. The
 * view model and frame are public fields that the implementation fills through its variable
 * setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.FramesViewModel;
import app.model.Frame;

/**
 * Base for a frame image row. It holds the frame's ImageView, the FramesViewModel and the Frame.
 */
public abstract class ListCellFrameBinding extends ViewDataBinding {
  public final ImageView frameImage;

  public FramesViewModel viewModel;

  public Frame frame;

  public ListCellFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView frameImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameImage = frameImage;
  }
}
