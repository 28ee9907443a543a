/*
 * Binds a FramesViewModel's items LiveData into the recycler, using the OnItemBind held in items
 * to choose row layouts. Setters and LiveData changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, registers the LiveData again in slot 0 and
 * resets the adapter with the latest list.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrimex.foodphotoframes.R;

import java.util.List;

import app.editor.viewmodel.FramesViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Binds the view model's filteredFrames list and the items value into the recycler. Dirty bits:
 * 0x1 is a filteredFrames change, 0x2 the view model, 0x4 items, and 0x8 is set by the
 * constructor.
 */
public class ActivityFrameSelectionBindingImpl extends ActivityFrameSelectionBinding {
    /**
     * Guarded by synchronized(this) after construction; any nonzero value means a pass is pending.
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 2 of the bindings array, after the root (0) and the recycler (1).
        // The array size of 3 passed below must cover every slot.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public ActivityFrameSelectionBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityFrameSelectionBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // These casts rely on the slot order 0 root, 1 recycler, 2 toolbar.
        super(bindingComponent, root, 1, (CoordinatorLayout) bindings[0], (RecyclerView) bindings[1], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1L;
        this.coordinator.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mark everything dirty so the first pass binds all views
        synchronized (this) {
            // Bit 8 falls inside the 0xF mask, so the first pass does the full bind: 8 & 0xF = 8.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // As in the constructor, bit 8 forces the full pass, and that pass throws if items is
            // still null.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variableValue) {
        boolean variableSet = true;
        if (9 == variableId) {
            this.setViewModel((FramesViewModel) variableValue);
        } else if (4 == variableId) {
            // A value that is not an OnItemBind fails here with ClassCastException.
            this.setItems((OnItemBind<Object>) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(final OnItemBind<Object> items) {
        this.items = items;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Observers are notified before the pass is scheduled; several setter calls merge into one
        // pass.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final FramesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FramesViewModel viewModel = this.viewModel;
        final OnItemBind<Object> items = this.items;
        // Only the four known bits decide whether to rebind; for example, a change to items alone
        // gives 0x4 and triggers the adapter update.
        final long dirtyFlags2 = dirtyFlags & 0xFL;
        List recyclerList = null;
        LiveData viewModelFilteredFrames = null;
        if (dirtyFlags2 != 0L) {
            if (viewModel != null) {
                // Slot 0 follows viewModel.items; with a null view model the registration is
                // cleared and a null list is passed on.
                viewModelFilteredFrames = viewModel.items;
            }
            // Local field id 0 must match the case handled in onFieldChange.
            this.updateLiveDataRegistration(0, viewModelFilteredFrames);
            if (viewModelFilteredFrames != null) {
                recyclerList = (List) viewModelFilteredFrames.getValue();
            }
        }
        // Items are required on every pass that does work. A pass caused only by a view model
        // change still throws if items was never set.
        if (dirtyFlags2 != 0L) {
            if (items == null) {
                throw new NullPointerException("onItemBind == null");
            }
            // ItemBinding.of wraps items on each pass, so every rebind builds a new ItemBinding;
            // the optional adapter arguments stay null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemBinding.of(items), recyclerList, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until a pass clears the bits.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is ever registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                return this.onFilteredFramesChange((MutableLiveData) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Receives the observed LiveData and the changed field id, and returns whether a rebind is
     * needed.
     */
    private boolean onFilteredFramesChange(final MutableLiveData filteredFrames, final int fieldId) {
        // Only field id 0 marks the list dirty; other field ids report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
