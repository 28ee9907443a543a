package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.FilterModels;

/**
 * Holds the five chip text views and the FilterToggles shown in them. Subclasses decide how
 * setStyleItem marks the view for rebinding.
 */
public abstract class DialogFrameFiltersBinding extends ViewDataBinding {
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public FilterModels.FilterToggles mStyleItem;
    public final TextView secondText;
    public final TextView thirdText;

    public DialogFrameFiltersBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * Subclasses store the toggles and observe them so that later changes update the chips.
     */
    public abstract void setStyleItem(FilterModels.FilterToggles filterToggles);
}
