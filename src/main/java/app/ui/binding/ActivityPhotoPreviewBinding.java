/*
 * Declares the image options layout binding: four views are fixed by the constructor, and one
 * PhotoSaveViewModel variable is kept in a public field that subclasses fill through
 * setImageOptionsModel.
 */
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
    public final ImageButton shareButton;
    public final LinearLayout actionButtons;
    public final CoordinatorLayout coordinator;
    public final LinearLayout topBar;
    public PhotoSaveViewModel model;

    /**
     * Argument order (first layout, second layout, coordinator, button) differs from the field
     * declaration order, so callers must follow this signature.
     */
    public ActivityPhotoPreviewBinding(Object o, View view, int n, LinearLayout actionButtons,
        final LinearLayout topBar, final CoordinatorLayout coordinator,
        final ImageButton shareButton) {
        super(o, view, n);
        this.actionButtons = actionButtons;
        this.topBar = topBar;
        this.coordinator = coordinator;
        this.shareButton = shareButton;
    }

    public abstract void setImageOptionsModel(PhotoSaveViewModel p0);

    /**
     * Returns whichever model was last stored in the field, which is null until a setter or a
     * direct assignment writes it.
     */
    public PhotoSaveViewModel getImageOptionsModel() {
        return model;
    }
}
