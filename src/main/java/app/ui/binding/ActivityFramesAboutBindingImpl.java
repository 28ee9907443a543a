/*
 * Binds a layout that has no variables. The constructor maps the root and the toolbar, tags the
 * root with this binding and schedules one pass; executeBindings only clears the pending bit.
 * hasPendingBindings stays true from construction or invalidateAll until that pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrimex.foodphotoframes.R;

/**
 * Has no variables and no expressions. The root coordinator is slot 0 and the toolbar is slot 1,
 * giving an array size of 2.
 */
public class ActivityFramesAboutBindingImpl extends ActivityFramesAboutBinding {
    public final CoordinatorLayout coordinator;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ActivityFramesAboutBindingImpl.sViewsWithIds.put(R.id.toolbar, 1);
    }

    public ActivityFramesAboutBindingImpl(final DataBindingComponent bindingComponent, final View coordinator) {
        this(bindingComponent, coordinator, ViewDataBinding.mapBindings(bindingComponent, coordinator, 2, null, ActivityFramesAboutBindingImpl.sViewsWithIds));
    }

    private ActivityFramesAboutBindingImpl(final DataBindingComponent bindingComponent, final View coordinator, final Object[] array) {
        // Zero local fields, so nothing is observed and onFieldChange has no changes to mark.
        super(bindingComponent, coordinator, 0, (Toolbar) array[1]);
        this.mDirtyFlags = -1L;
        (this.coordinator = (CoordinatorLayout) array[0]).setTag((Object)null);
        coordinator.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 is the only bit; it makes hasPendingBindings report work until the first pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true for every id and stores nothing, so a caller is told any variable was
        // accepted.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // There are no views to update, so clearing the bits is the whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
