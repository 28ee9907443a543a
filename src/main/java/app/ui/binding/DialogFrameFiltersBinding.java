/*
 * Holds the views and the current FilterToggles for the frame filter dialog's binding. The
 * subclass looks up the five text views from the layout, passes them in here and turns toggle
 * changes into chip styling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.FilterModels;

/**
 * Holds the five chip text views and the FilterToggles shown in them. Subclasses decide how
 * setToggles marks the view for rebinding.
 */
public abstract class DialogFrameFiltersBinding extends ViewDataBinding {
    public final TextView verticalText;
    public final TextView applyText;
    public final TextView squareText;
    /**
     * Set only through setToggles and read once per pass by executeBindings. A null value styles
     * every chip as unselected.
     */
    public FilterModels.FilterToggles mToggles;
    public final TextView allText;
    public final TextView horizontalText;

    public DialogFrameFiltersBinding(Object bindingComponent, View root, int localFieldCount, TextView applyText, TextView allText, TextView horizontalText, TextView squareText, TextView verticalText) {
        super(bindingComponent, root, localFieldCount);
        this.applyText = applyText;
        this.allText = allText;
        this.horizontalText = horizontalText;
        this.squareText = squareText;
        this.verticalText = verticalText;
    }

    /**
     * Subclasses store the toggles and observe them so that later changes update the chips.
     */
    public abstract void setToggles(FilterModels.FilterToggles filterToggles);
}
