/*
 * Declares a gallery layout binding whose three view fields are fixed at construction, while its
 * two variables, an item binding and a PhotosViewModel, are supplied later through the abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.viewmodel.PhotosViewModel;
import app.model.Photo;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Holds the coordinator, recycler and toolbar. itemBinder and listModel should be set through the
 * setters so that subclasses can mark them dirty.
 */
public abstract class ActivityPhotoGalleryBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public ItemBinding<Photo> itemBinder;
    public PhotosViewModel listModel;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    
    /**
     * The views arrive in slot order (coordinator, recycler, toolbar), which the subclass takes
     * from mapped positions 0, 1 and 2; n is passed to the base as the observed-field count.
     */
    public ActivityPhotoGalleryBinding(final Object o, final View view, final int n, 
        final CoordinatorLayout coordinator,final RecyclerView recyclerView, final Toolbar toolbar) {
        super(o, view, n);
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    
    public abstract void setItemBinder(final ItemBinding<Photo> p0);
    
    public abstract void setListModel(final PhotosViewModel p0);
}
