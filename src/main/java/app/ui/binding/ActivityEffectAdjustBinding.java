/*
 * Declares the views and bindable variables for a layout with two images, a slider, a switcher
 * container, a toolbar and a coordinator root, and leaves the binding logic to a subclass. The
 * subclass constructor passes in the inflated views. The fields are final, so they always refer to
 * those same views. The items and viewModel variables stay null until they are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.EffectsViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import com.google.android.material.slider.Slider;

/**
 * Holds the views of the frame selection layout. items and viewModel are assigned through the
 * abstract setters so the subclass can set its dirty bit and request a rebind; writing the fields
 * directly skips the rebind.
 */
public abstract class ActivityEffectAdjustBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final ImageView image1;

  public final ImageView image2;

  public final Slider slider;

  public final FrameLayout switcher;

  public final Toolbar toolbar;

  /**
   * Tells the list adapter how each EffectsViewModel.Item is bound to its row layout.
   */
  public ItemBinding<EffectsViewModel.Item> items;

  public EffectsViewModel viewModel;

  /**
   * localFieldCount is the number of observable slots the subclass registers; the subclass passes
   * 1.
   */
  public ActivityEffectAdjustBinding(Object component, View root,
      int localFieldCount, CoordinatorLayout coordinator, ImageView image1, ImageView image2,
                               Slider slider, FrameLayout switcher, Toolbar toolbar) {
    super(component, root, localFieldCount);
    this.coordinator = coordinator;
    this.image1 = image1;
    this.image2 = image2;
    this.slider = slider;
    this.switcher = switcher;
    this.toolbar = toolbar;
  }

  public abstract void setItems(ItemBinding<EffectsViewModel.Item> items);

  public abstract void setViewModel(EffectsViewModel viewModel);
}
