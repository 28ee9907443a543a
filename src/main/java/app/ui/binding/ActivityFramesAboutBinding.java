/*
 * Base for a layout that binds nothing and only exposes its toolbar; the subclass supplies the
 * toolbar from its slot array and passes a count of zero observed fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for a layout whose only held child view is the toolbar.
 */
public abstract class ActivityFramesAboutBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ActivityFramesAboutBinding(final Object o, final View view, final int n , final Toolbar toolbar) {
        super(o, view, n);
        this.toolbar = toolbar;
    }
}
