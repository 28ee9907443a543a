/*
 * Feeds a PhotosViewModel's photos LiveData into the recycler through BindingRecyclerViewAdapters.
 * Setting the model or the item binder sets a dirty bit and requests a rebind. The photos LiveData
 * is observed in registration slot 0, and its changes come back through onFieldChange and
 * onPhotosChange as bit 0x1. executeBindings then reads the current list and passes it, with the
 * current itemBinder, to setAdapter, so every path ends in that one call.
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

import app.editor.viewmodel.PhotosViewModel;
import app.model.Photo;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds the model's photos list into the recycler using itemBinder. Dirty bits: 0x1 is a photos
 * change, 0x2 the model, 0x4 itemBinder, and 0x8 is set by the constructor.
 */
public class ActivityPhotoGalleryBindingImpl extends ActivityPhotoGalleryBinding {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 2, after the coordinator (0) and the recycler (1).
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public ActivityPhotoGalleryBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Three view slots; the id table supplies the toolbar's position, while the coordinator
        // and recycler fill slots 0 and 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private ActivityPhotoGalleryBindingImpl(final DataBindingComponent bindingComponent, final View coordinator, final Object[] initElements) {
        // The observed-field count of 1 matches the single registration slot 0 used for photos.
        super(bindingComponent, coordinator, 1, (CoordinatorLayout) initElements[0], (RecyclerView) initElements[1], (Toolbar) initElements[2]);
        this.mDirtyFlags = -1L;
        // The coordinator's and recycler's tags are cleared once they have been taken from the
        // array; the root then carries this binding under the data-binding tag.
        this.coordinator.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        coordinator.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mark everything dirty so the first pass binds all views
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variableValue) {
        boolean variableSet = true;
        // Id 9 takes the model and id 4 the item binder. A value of the wrong class makes the cast
        // throw, and the binder's Photo element type is not checked at run time.
        if (9 == variableId) {
            this.setListModel((PhotosViewModel) variableValue);
        } else if (4 == variableId) {
            this.setItemBinder((ItemBinding<Photo>) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBinder(final ItemBinding<Photo> itemBinder) {
        this.itemBinder = itemBinder;
        // Set under the lock that executeBindings uses to read and clear the flags.
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setListModel(final PhotosViewModel listModel) {
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Any bit within 0xF rebinds the whole list. A null model or a null photos LiveData leaves
        // the list null.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PhotosViewModel listModel = this.listModel;
        final ItemBinding<Photo> itemBinder = this.itemBinder;
        // Example: after setItemBinder alone the flags are 0x4 and n is 0x4, so the pass still
        // re-registers photos and re-reads its list before handing the new binder to the adapter.
        final long n = dirtyFlags & 0xFL;
        List value = null;
        if (n != 0L) {
            LiveData photos = null;
            if (listModel != null) {
                photos = listModel.photos;
            }
            // Local field id 0 must match the case handled in onFieldChange.
            this.updateLiveDataRegistration(0, photos);
            // With photos null, value stays null, and after the registration call above no
            // LiveData is observed in slot 0.
            if (photos != null) {
                value = (List) photos.getValue();
            }
        }
        if (n != 0L) {
            // itemBinder is passed on as is, even when it is null; there is no check here.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinder, value, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Only slot 0 exists; any other local id returns false and so causes no rebind.
        switch (localFieldId) {
            case 0: {
                return this.onPhotosChange((MutableLiveData) o, fieldId);
            }
        }
        return false;
    }

    private boolean onPhotosChange(final MutableLiveData photos, final int n) {
        // Only field id 0 marks the photos dirty; other field ids report no change.
        if (n == 0) {
            synchronized (this) {
                // Bit 0x1 lies within the 0xF mask, so the next executeBindings re-reads the list.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
