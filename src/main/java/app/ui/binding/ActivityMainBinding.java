/*
 * Declares the root coordinator and the ActionsViewModel variable for a layout whose subclass
 * wires up button clicks. The model is read only when a button is tapped, so it can be set or
 * replaced after inflation without any view being rebound.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.ActionsViewModel;

/**
 * Holds the ActionsViewModel that the click handlers read when a button is pressed. setPickerModel
 * must store it in model.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public ActionsViewModel model;
    public final CoordinatorLayout coordinator;

    public ActivityMainBinding(final Object o, final View view, final int n,
        final CoordinatorLayout coordinator) {
        super(o, view, n);
        this.coordinator = coordinator;
    }

    public abstract void setPickerModel(final ActionsViewModel p0);
}
