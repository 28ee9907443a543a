/*
 * Binds the effect list and two text labels to an EffectsViewModel. Setters OR dirty bits and
 * request a rebind. executeBindings then takes and clears those bits under the lock, registers the
 * view model's items LiveData again in slot 0 and rebinds the recycler. When that LiveData
 * changes, onFieldChange sets bit 1 so the next pass rebinds the list. Taps on the title and apply
 * labels come back through ClickListener ids and post events on the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ClickListener;
import app.editor.viewmodel.EffectsViewModel;
import app.model.PhotoEffect;
import app.util.Helpers;
import com.evrimex.foodphotoframes.R;
import com.google.android.material.slider.Slider;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

public class ActivityEffectAdjustBindingImpl extends ActivityEffectAdjustBinding implements ClickListener.ClickCallback {
  /**
   * Lists the views that have ids but no binding expressions, so mapBindings can place them in the
   * slot array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    // Views looked up by id take binding slots 4-8, after the tagged views 0-3. The constructor
    // indexes the views array by these slots, so both must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.switcher, 4);
    sViewsWithIds.put(R.id.image1, 5);
    sViewsWithIds.put(R.id.image2, 6);
    sViewsWithIds.put(R.id.slider, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
  }

  public final TextView applyLabel;

  public final View.OnClickListener onApplyClick;

  public final View.OnClickListener onTitleClick;

  public final TextView titleLabel;

  /**
   * Bit set of pending work. Setters and onFieldChange write it, executeBindings reads and clears
   * it, and after construction every access happens under synchronized(this).
   */
  public long dirtyFlags;

  public final RecyclerView recycler;

  public ActivityEffectAdjustBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 9 must cover the highest slot, 8; the array is filled once and then used only by
    // the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // views holds the layout's bound views, indexed by binding position
  private ActivityEffectAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Slot 0 is the root coordinator and slots 4 to 8 come from sViewsWithIds; if those numbers
    // and these casts disagree, construction throws ClassCastException.
    super(bindingComponent, root, 1, (CoordinatorLayout) views[0], (ImageView) views[5],
        (ImageView) views[6], (Slider) views[7], (FrameLayout) views[4], (Toolbar) views[8]);
    // -1 covers construction. It is then narrowed to 8, the first-pass bit that attaches listeners
    // and fonts once.
    this.dirtyFlags = -1L;
    // The tags that mapBindings used to find each view are cleared once the view is held in a
    // field.
    this.coordinator.setTag(null);
    this.recycler = (RecyclerView) views[1];
    this.recycler.setTag(null);
    this.titleLabel = (TextView) views[2];
    this.titleLabel.setTag(null);
    this.applyLabel = (TextView) views[3];
    this.applyLabel.setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding on the root return this
    // instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The subtitle gets id 2 and the title id 1, matching the cases in onClick.
    this.onApplyClick = new ClickListener(this, 2);
    this.onTitleClick = new ClickListener(this, 1);
    synchronized (this) {
      dirtyFlags = 8L;
    }
    // The first pass is only scheduled, so views update on the next frame or when
    // executePendingBindings runs.
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    // Only bit 8 is set, but 8 & 0xF = 8 is nonzero, so the list is rebound and listeners and
    // fonts are set again.
    synchronized (this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 4 and 9 are the items and viewModel variables; any other id returns false to report that
    // this layout has no such variable.
    if (4 == variableId) {
      setItems((ItemBinding) variable);
    } else if (9 == variableId) {
      EffectsViewModel viewModel = (EffectsViewModel) variable;
      setViewModel(viewModel);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setItems(ItemBinding<EffectsViewModel.Item> items) {
    this.items = items;
    synchronized (this) {
      // Bit 2 is items, bit 4 is the view model, bit 1 is the items LiveData, and bit 8 is the
      // first pass. 0xF covers all four.
      dirtyFlags |= 2L;
    }
    // Several setter calls before a pass merge into one rebind, because the bits are ORed and
    // cleared together.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setViewModel(EffectsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void onClick(int id, View view) {
    switch (id) {
      default:
        return;
      case 2:
        EffectsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // selectedItem is read at tap time, so the effect applied is whatever is selected at
          // that moment, not at the last bind.
          EffectsViewModel.Item selectedItem = viewModel.selectedItem.getValue();
          PhotoEffect photoEffect = selectedItem != null ? selectedItem.getEffect() : null;
          // When nothing is selected, or the selected item has no effect, the screen is closed.
          // Otherwise the effect is posted to applyEvent.
          if (photoEffect == null) {
            Helpers.postAction(viewModel.noEffectEvent);
          } else {
            Helpers.postValue(viewModel.applyEvent, photoEffect);
          }
        }
        return;
      // A title tap cancels; with no view model set, the tap is ignored.
      case 1:
        EffectsViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
          Helpers.postAction(viewModel2.cancelEvent);
        }
    }
  }

  @Override
  public void executeBindings() {
    // Copying and clearing inside the lock keeps any bits set during this pass for the next pass
    // instead of losing them.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ItemBinding<EffectsViewModel.Item> items = this.items;
    EffectsViewModel viewModel = this.viewModel;
    // This stays null when the view model or its LiveData is null. The recycler is then rebound
    // with a null list rather than being skipped.
    List<EffectsViewModel.Item> value = null;
    // Any of the four bits enters here; for example, a list change alone gives 1, and 1 & 0xF is
    // nonzero, so the registration is refreshed and the value read again.
    if ((0xFL & dirtyFlags) != 0) {
      // With a new view model, registration moves to its LiveData; with a null view model, the
      // slot is cleared.
      final LiveData<List<EffectsViewModel.Item>> liveData = viewModel != null ? viewModel.items : null;
      // Slot 0 must match case 0 in onFieldChange, or list updates will not trigger a rebind.
      updateLiveDataRegistration(0, liveData);

      if (liveData != null) {
        value = liveData.getValue();
      }
    }
    if ((0xFL & dirtyFlags) != 0) {
      // The trailing nulls leave the optional adapter settings unset, so the library uses its
      // defaults.
      BindingRecyclerViewAdapters.setAdapter(this.recycler, items, value, null,
          null, null, null);
    }
    // This runs only on the first pass, so listeners and fonts are set once per binding.
    if ((dirtyFlags & 8) != 0) {
      this.titleLabel.setOnClickListener(this.onTitleClick);
      Helpers.loadTypeface(this.titleLabel, "fonts/Roboto-Bold.ttf");
      this.applyLabel.setOnClickListener(this.onApplyClick);
      Helpers.loadTypeface(this.applyLabel, "fonts/Roboto-Bold.ttf");
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True whenever any bit is set, including bit 8 before the first executeBindings.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    switch (localFieldId) {
      // Slot 0 is the items LiveData registered in executeBindings; a LiveData value change
      // arrives as fieldId 0 and marks bit 1.
      case 0:
        MutableLiveData itemsData = (MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 1L;
            changed = true;
          }
        }
        return changed;
    }
    return false;
  }
}
