/*
 * Declares the header row binding. It holds only the frames view model, which the implementation
 * reads for the filter flags and for posting the filters event.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.FramesViewModel;

public abstract class ListCellFrameHeaderBinding extends ViewDataBinding {

    /**
     * This is null until the implementation's F receives variable id 9.
     */
    public FramesViewModel viewModel;

    public ListCellFrameHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
