/*
 * Declares the views that both text editor bindings share and the FontsViewModel they read. The
 * constructor only stores the views it is given; the subclasses map those views from the root, and
 * store the model through setViewModel before scheduling a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.FontsViewModel;

/**
 * Holds the views the text editor layout shares and the FontsViewModel it binds. Subclasses store
 * the model through setViewModel and schedule the rebind there.
 */
public abstract class ActivityTextAdjustBinding extends ViewDataBinding {
  public final android.widget.LinearLayout contentLayout;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
  public final com.evrimex.textimageview.TextImageView textImageView;
  /**
   * Written by setViewModel and read by executeBindings and onClick; null is allowed and turns
   * clicks into no-ops.
   */
  public FontsViewModel viewModel;

  public ActivityTextAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout contentLayout, androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator, com.evrimex.textimageview.TextImageView textImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootCoordinator = rootCoordinator;
    this.textImageView = textImageView;
  }
  public abstract void setViewModel(FontsViewModel viewModel);

}
