package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.PhotoSaveViewModel;

/**
 * Abstract holder for the image options layout. The model should be set through
 * setImageOptionsModel.
 */
public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {
    public final ImageButton imageButton;
    public final LinearLayout firstLayout;
    public final CoordinatorLayout coordinator;
    public final LinearLayout secondLayout;
    public PhotoSaveViewModel model;

    /**
     * Argument order (first layout, second layout, coordinator, button) differs from the field
     * declaration order, so callers must follow this signature.
     */
    public ActivityPhotoPreviewBinding(Object o, View view, int n, LinearLayout firstLayout,
        final LinearLayout secondLayout, final CoordinatorLayout coordinator,
        final ImageButton imageButton) {
        super(o, view, n);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.coordinator = coordinator;
        this.imageButton = imageButton;
    }

    public abstract void setImageOptionsModel(PhotoSaveViewModel p0);

    public PhotoSaveViewModel getImageOptionsModel() {
        return model;
    }
}
