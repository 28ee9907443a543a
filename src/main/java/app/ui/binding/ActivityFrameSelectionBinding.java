/*
 * Declares the coordinator root, the recycler and the toolbar for a list layout, plus two
 * variables that a subclass binds: an OnItemBind that picks each row's layout and a
 * FramesViewModel that supplies the rows. The views are fixed at construction; both variables stay
 * null until their setters run.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.viewmodel.FramesViewModel;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Holds the views of the frames list layout. items and viewModel must be set through the abstract
 * setters so subclasses can flag the change and rebind.
 */
public abstract class ActivityFrameSelectionBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * OnItemBind chooses the layout per item when that item is bound, rather than using one fixed
   * layout.
   */
  public OnItemBind<Object> items;

  public FramesViewModel viewModel;

  public ActivityFrameSelectionBinding(Object component, View root, int localFieldCount,
      CoordinatorLayout coordinator, RecyclerView list, Toolbar toolbar) {
    super(component, root, localFieldCount);
    this.coordinator = coordinator;
    this.recyclerView = list;
    this.toolbar = toolbar;
  }

  public abstract void setItems(OnItemBind<Object> items);

  public abstract void setViewModel(FramesViewModel viewModel);
}
