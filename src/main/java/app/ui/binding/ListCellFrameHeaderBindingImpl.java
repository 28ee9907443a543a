/*
 * Binds the frame list header: a chip whose label names the active shape filter, and an icon.
 * Tapping either one posts the view model's filters event. The view model arrives through
 * setVariable, and its horizontal, vertical and square LiveData are registered in local slots 0 to
 * 2. Their changes reach onFieldChange as bits 1, 2 and 4. executeBindings clears the bits under
 * the lock, then re-registers and rereads all three flags when any of them or the view model
 * changed, and picks the chip text from them. Listeners and the chip font are set only on a full
 * pass, marked by bit 0x20.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ClickListener;
import app.editor.viewmodel.FramesViewModel;
import app.util.Helpers;
import com.evrimex.foodphotoframes.R;
import com.google.android.material.chip.Chip;

public class ListCellFrameHeaderBindingImpl extends ListCellFrameHeaderBinding implements ClickListener.ClickCallback {
  public final LinearLayout filterRoot;

  public final Chip filterChip;

  public final ImageView filterIcon;

  public final View.OnClickListener onFilterClick;

  public final View.OnClickListener onIconClick;

  public long dirtyFlags;

  public ListCellFrameHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  // views holds the layout's bound views, indexed by binding position
  private ListCellFrameHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Three local fields are reserved, one for each filter LiveData registered in executeBindings.
    super(bindingComponent, root, 3);
    // -1 marks everything dirty while the fields are wired up. It is then narrowed to 0x20, so the
    // first pass attaches listeners once.
    this.dirtyFlags = -1L;
    this.filterRoot = (LinearLayout) views[0];
    this.filterRoot.setTag(null);
    this.filterChip = (Chip) views[1];
    this.filterChip.setTag(null);
    this.filterIcon = (ImageView) views[2];
    this.filterIcon.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The ids 1 and 2 are the ones onClick switches on.
    this.onFilterClick = new ClickListener(this, 1);
    this.onIconClick = new ClickListener(this, 2);
    synchronized (this) {
      dirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x20 alone passes both masks, since 0x20 & 0x37 and 0x20 & 0x20 are non-zero. A full
      // pass therefore rereads the flags and reattaches the listeners.
      dirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      FramesViewModel.Placeholder item = (FramesViewModel.Placeholder) variable;
    } else if (9 == variableId) {
      FramesViewModel viewModel = (FramesViewModel) variable;
      this.viewModel = viewModel;
      synchronized (this) {
        // 0x10 lies inside the 0x37 mask, so a new view model makes the next pass re-register and
        // reread all three flags.
        dirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(9);
      super.requestRebind();
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void onClick(int id, View view) {
    // The chip and the icon post the same filters event. A tap before a view model is set is
    // dropped.
    switch (id) {
      default:
        return;
      case 2:
        FramesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          Helpers.postAction(viewModel.filtersEvent);
        }
        return;
      case 1:
        FramesViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
          Helpers.postAction(viewModel2.filtersEvent);
        }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // The flags are swapped under the lock, so changes made while binding runs go to the next pass
    // instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // These default to false, so a null view model or unset LiveData values show the "all" label.
    boolean isHorizontal = false;
    boolean isVertical = false;
    boolean isSquare = false;
    final FramesViewModel viewModel = this.viewModel;
    // The 0x37 mask covers bits 1/2/4 (the three LiveData values), 0x10 (view model) and 0x20
    // (first pass). Local ids 0-2 here must match the cases in onFieldChange.
    if ((0x37L & dirtyFlags) != 0) {
      // With no view model all three are null, so every slot is registered with null and every
      // flag falls back to false.
      final LiveData<Boolean> horizontal = viewModel != null ? viewModel.horizontal : null;
      final LiveData<Boolean> vertical = viewModel != null ? viewModel.vertical : null;
      final LiveData<Boolean> square = viewModel != null ? viewModel.square : null;
      updateLiveDataRegistration(0, horizontal);
      updateLiveDataRegistration(1, vertical);
      updateLiveDataRegistration(2, square);

      final Boolean value = horizontal != null ? horizontal.getValue() : null;
      final Boolean value2 = vertical != null ? vertical.getValue() : null;
      final Boolean value3 = square != null ? square.getValue() : null;
      // safeUnbox turns a null Boolean into false, so a LiveData without a value counts as off.
      isHorizontal = ViewDataBinding.safeUnbox(value);
      isVertical = ViewDataBinding.safeUnbox(value2);
      isSquare = ViewDataBinding.safeUnbox(value3);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      this.filterChip.setOnClickListener(this.onFilterClick);
      // The font loads asynchronously, so the chip can draw with its default typeface until the
      // bold one is applied.
      Helpers.loadTypeface(this.filterChip, "fonts/Roboto-Bold.ttf");
      this.filterIcon.setOnClickListener(this.onIconClick);
    }
    if ((0x37L & dirtyFlags) != 0) {
      // The checks run in order: horizontal wins over vertical, and vertical over square. For
      // example, horizontal and square both true shows the horizontal label.
      this.filterChip.setText(isHorizontal ? R.string.frame_selection_filter_horizontal
          : isVertical ? R.string.frame_selection_filter_vertical
          : isSquare ? R.string.frame_selection_filter_square : R.string.frame_selection_filter_all);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Local ids are the registration slots used in executeBindings. Only fieldId 0 sets a bit;
    // other field ids return false and cause no rebind.
    switch (localFieldId) {
      case 2:
        MutableLiveData square = (MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            // Bit 4 is square, 2 is vertical and 1 is horizontal. Each lies inside 0x37, so one
            // change rereads all three. For example, vertical changing sets 2, and 2 & 0x37 = 2.
            dirtyFlags |= 4L;
            changed = true;
          }
        }
        return changed;
      case 1:
        MutableLiveData vertical = (MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 2L;
            changed = true;
          }
        }
        return changed;
      case 0:
        MutableLiveData horizontal = (MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 1L;
            changed = true;
          }
        }
        return changed;
      default:
        return false;
    }
  }
}
