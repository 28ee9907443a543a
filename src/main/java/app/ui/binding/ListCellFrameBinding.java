package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.FramesViewModel;
import app.model.Frame;

/**
 * Base for a frame image row. It holds the ImageView, the FramesViewModel and the Frame, which is
 * kept in the field named photoEffect.
 */
public abstract class ListCellFrameBinding extends ViewDataBinding {
  public final ImageView imageView;

  public FramesViewModel viewModel;

  public Frame photoEffect;

  public ListCellFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
