/*
 * Declares the two variables an effect list row binds: the Item it shows and the EffectsViewModel
 * that receives its clicks. The subclass sets both through setVariable and reads them when
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.editor.viewmodel.EffectsViewModel;

/**
 * Base for effect list rows. It holds the row item and the EffectsViewModel that handles its
 * clicks and supplies the photo.
 */
public abstract class ListCellEffectBinding extends ViewDataBinding {
    public EffectsViewModel.Item mItem;
    public EffectsViewModel mViewModel;

    public ListCellEffectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
