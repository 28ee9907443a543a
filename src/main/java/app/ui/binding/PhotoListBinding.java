package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrimex.foodphotoframes.R;

import java.util.List;

import app.editor.viewmodel.PhotosViewModel;
import app.model.Photo;

/**
 * Binds the model's photos list into the recycler using itemBinder. Dirty bits: 0x1 is a photos
 * change, 0x2 the model, 0x4 itemBinder, and 0x8 is set by the constructor.
 */
public class PhotoListBinding extends ListBinding {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 2, after the coordinator (0) and the recycler (1).
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public PhotoListBinding(final d.k.f_2 bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.p(bindingComponent, view, 3, sViewsWithIds));
    }

    private PhotoListBinding(final d.k.f_2 bindingComponent, final View coordinator, final Object[] initElements) {
        super(bindingComponent, coordinator, 1, (CoordinatorLayout) initElements[0], (RecyclerView) initElements[1], (Toolbar) initElements[2]);
        this.mDirtyFlags = -1L;
        this.coordinator.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        coordinator.setTag(d.k.n.a.dataBinding, this);
        // mark everything dirty so the first pass binds all views
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.t();
    }

    @Override
    public boolean F(final int variableId, final Object variableValue) {
        boolean variableSet = true;
        if (9 == variableId) {
            this.setListModel((PhotosViewModel) variableValue);
        } else if (4 == variableId) {
            this.setItemBinder((j.a.a.e_2<Photo>) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBinder(final j.a.a.e_2<Photo> itemBinder) {
        this.itemBinder = itemBinder;
        // Set under the lock that i() uses to read and clear the flags.
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.g(4);
        super.t();
    }

    @Override
    public void setListModel(final PhotosViewModel listModel) {
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.g(9);
        super.t();
    }

    @Override
    public void i() {
        // Any bit within 0xF rebinds the whole list. A null model or a null photos LiveData leaves
        // the list null.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PhotosViewModel listModel = this.listModel;
        final j.a.a.e_2<Photo> itemBinder = this.itemBinder;
        final long n = dirtyFlags & 0xFL;
        List value = null;
        if (n != 0L) {
            LiveData photos = null;
            if (listModel != null) {
                photos = listModel.photos;
            }
            // Local field id 0 must match the case handled in q().
            this.G(0, photos);
            if (photos != null) {
                value = (List) photos.d();
            }
        }
        if (n != 0L) {
            // itemBinder is passed on as is, even when it is null; there is no check here.
            f.a.o.a.a.u(this.recyclerView, itemBinder, value, null, null, null, null);
        }
    }

    @Override
    public boolean m() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean q(final int localFieldId, final Object o, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onPhotosChange((d.o.n) o, fieldId);
            }
        }
        return false;
    }

    private boolean onPhotosChange(final d.o.n photos, final int n) {
        // Only field id 0 marks the photos dirty; other field ids report no change.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
