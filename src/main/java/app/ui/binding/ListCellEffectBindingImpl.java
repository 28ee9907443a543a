/*
 * Binds one effect list row: the title text and its style, a selection background, and a thumbnail
 * of the view model's photo with the row's effect applied. setVariable and the observers for the
 * item, its selected flag and the photo LiveData only set dirty bits. executeBindings then redraws
 * only the parts whose masks match. Clicks come back through onClick, which clears the selection
 * on every listed item, selects this one and hands it to the view model.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.editor.viewmodel.EffectsViewModel;
import app.ui.listener.ClickListener;
import app.model.Photo;
import app.model.PhotoEffect;
import app.monetization.Analytics;
import app.util.Helpers;

import com.evrimex.foodphotoframes.R;

import java.util.List;

/**
 * Binds one effect list row. A click makes this item the only selected one and publishes it as the
 * view model's selectedItem.
 */
public class ListCellEffectBindingImpl extends ListCellEffectBinding implements ClickListener.ClickCallback {
    /**
     * Built once in the constructor and attached to the root layout on the first pass. It calls
     * back into onClick on this binding.
     */
    public final View.OnClickListener clickListener;
    public long dirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView titleText;
    public final ImageView thumbnail;
    public final View selectionBackground;

    public ListCellEffectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, read as slots 0 to 3 below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListCellEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: slot 0 the item, slot 1 its selected flag, slot 2 the photo LiveData.
        super(bindingComponent, root, 3);
        this.dirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.selectionBackground = (View) bindings[3];
        this.selectionBackground.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listener is given source id 1, which onClick does not use.
        this.clickListener = new ClickListener(this, 1);
        synchronized(this) {
            // Bit 16 is the first pass. Bit 1 is a new item, 2 a selection change, 4 a photo
            // change, 8 a new view model.
            this.dirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Reset to 16, which every mask below (19, 29, 17 and 16) contains. The whole row is
            // therefore redrawn and the click listener attached again.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the id of the item variable and 9 of viewModel. Any other id returns false.
        if(3 == variableId) {
            EffectsViewModel.Item item = (EffectsViewModel.Item) variable;
            // Slot 0 observes the item so its field changes reach case 0 of onFieldChange.
            // Registering null stops observing the previous item.
            this.updateRegistration(0, item);
            this.mItem = item;
            synchronized(this) {
                this.dirtyFlags |= 1;
            }

            this.notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            if(9 != variableId) {
                return false;
            }

            // The view model itself is not registered. Only its photo LiveData is observed, and
            // that registration happens in executeBindings.
            this.mViewModel = (EffectsViewModel) variable;
            synchronized(this) {
                // Bit 8 is in mask 29, so a new view model causes its photo to be read again and
                // the thumbnail to be reloaded.
                this.dirtyFlags |= 8;
            }

            this.notifyPropertyChanged(9);
            super.requestRebind();
        }

        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time, so the click acts on whatever is bound then. Without
        // a view model the click does nothing.
        EffectsViewModel viewModel = this.mViewModel;
        EffectsViewModel.Item item = this.mItem;
        if(viewModel != null) {
            Analytics userTracker = viewModel.userTracker;
            PhotoEffect photoEffect = item.getEffect();
            // The effect type is logged as an Integer, or "none" when the item has no effect.
            userTracker.trackEventWithParam("effectPicked", "name", photoEffect != null ? Integer.valueOf(photoEffect.getType()) : "none");
            // The list comes from the view model's items LiveData. A null value skips the
            // clearing, but this row is still selected.
            List<EffectsViewModel.Item> items = (List<EffectsViewModel.Item>) viewModel.items.getValue();
            if(items != null) {
                // Every item is cleared before the clicked one is set. Reversing the order would
                // clear the clicked item too when it is in the list.
                for(EffectsViewModel.Item listItem : items) {
                    listItem.selected.set(false);
                }
            }

            // When the value changes, this row's slot 1 observer sets bit 2, so the next pass
            // restyles the row as selected.
            item.selected.set(true);
            if(item instanceof EffectsViewModel.EffectItem) {
                MutableLiveData<EffectsViewModel.Item> itemField = viewModel.selectedItem;
                PhotoEffect effect = ((EffectsViewModel.EffectItem)item).photoEffect;
                // An EffectItem is published as a new EffectItem around the same effect, not as
                // the list row itself.
                itemField.setValue(new EffectsViewModel.EffectItem(effect));
            } else {
                // Items that are not EffectItem are published as the row object itself.
                viewModel.selectedItem.setValue(item);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change made during this pass gets
        // its own later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        EffectsViewModel.Item mItem = this.mItem;
        // The view model is read here only to reach its photo LiveData.
        EffectsViewModel mViewModelPhoto = this.mViewModel;
        Photo photo = null;
        String titleTypefacePath = null;
        Drawable selectionDrawable = null;
        int titleColor = 0;
        PhotoEffect photoEffect = null;
        int effectName = 0;
        // 31 = 1|2|4|8|16, so any pending bit enters this block.
        if((dirtyFlags & 31) != 0) {
            // 19 = 16|2|1: first pass, selection change or new item restyles the row.
            if((dirtyFlags & 19) != 0) {
                ObservableBoolean selected = null;
                if(mItem != null) {
                    selected = mItem.selected;
                }

                // Re-registering slot 1 on each matching pass keeps the observer on the selected
                // flag of the current item, even after the item is replaced.
                this.updateRegistration(1, selected);
                // A missing item or selected flag reads as unselected.
                boolean isSelected = selected != null ? selected.get() : false;
                if((dirtyFlags & 19) != 0) {
                    if(isSelected) {
                        dirtyFlags = dirtyFlags | 64 | 256 | 1024;
                    } else {
                        dirtyFlags = dirtyFlags | 32 | 128 | 512;
                    }
                }

                // Example: selected true gives Roboto-Bold, text_selected and the selected
                // drawable. False gives Roboto-Light, text_normal and unselected.
                if(isSelected) {
                    titleTypefacePath = "fonts/Roboto-Bold.ttf";
                } else {
                    titleTypefacePath = "fonts/Roboto-Light.ttf";
                }

                selectionDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.selectionBackground.getContext(), isSelected ? R.drawable.selected : R.drawable.unselected);
                if(isSelected) {
                    titleColor = getColorFromResource(this.titleText, R.color.text_selected);
                } else {
                    titleColor = getColorFromResource(this.titleText, R.color.text_normal);
                }
            }

            // 29 = 16|8|4|1. Selection alone (bit 2) does not re-read the effect or reload the
            // thumbnail.
            if((29 & dirtyFlags) != 0) {
                if(mItem != null) {
                    photoEffect = mItem.getEffect();
                }

                // The name id is read only under mask 17 (new item or first pass), the same mask
                // that applies it below.
                effectName = (17 & dirtyFlags) != 0 && photoEffect != null ? photoEffect.getType() : 0;
            }
        }

        // The photo is re-read under the same mask. Under it, photoEffect is also current when the
        // thumbnail is loaded.
        long photoFlags = 29 & dirtyFlags;
        if(photoFlags != 0) {
            LiveData photoData = null;
            if(mViewModelPhoto != null) {
                photoData = mViewModelPhoto.photo;
            }

            // Slot 2 watches the current view model's photo LiveData. With no view model it
            // registers null and stops watching the old one.
            this.updateLiveDataRegistration(2, photoData);
            if(photoData != null) {
                photo = (Photo)photoData.getValue();
            }
        }

        // The listener never changes, so it is attached only on the first pass.
        if((dirtyFlags & 16) != 0) {
            this.mboundView0.setOnClickListener(this.clickListener);
        }

        if((dirtyFlags & 19) != 0) {
            Helpers.loadTypeface(this.titleText, titleTypefacePath);
            this.titleText.setTextColor(titleColor);
            this.selectionBackground.setBackground(selectionDrawable);
        }

        if((dirtyFlags & 17) != 0) {
            // The fallback string is looked up each time the name is applied under mask 17.
            String noneText = this.titleText.getResources().getString(R.string.effects_none);
            // An effect without a name resource shows the default text
            if(effectName == 0) {
                this.titleText.setText(noneText);
            } else {
                // setText(int) treats the effect type as a string resource id.
                this.titleText.setText(effectName);
            }
        }

        if(photoFlags != 0) {
            // Example: a photo change alone sets bit 4, which matches 29. The effect is read again
            // from the item and the thumbnail reloaded, while the title text stays as it is
            // because 17 does not match.
            Helpers.loadPhotoWithEffect(this.thumbnail, photo, photoEffect).subscribe();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any setter call or
            // observed change.
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public boolean onFieldChange(int sourceId, Object callbackArg, int fieldId) {
        boolean changed = false;
        switch(sourceId) {
            // fieldId 0 on the item sets bit 1, as a new item would. fieldId 6 sets bit 2, the
            // same bit as a change to the selected flag.
            case 0:
                EffectsViewModel.Item item = (EffectsViewModel.Item)callbackArg;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1;
                    }

                    changed = true;
                } else if(fieldId == 6) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }

                    changed = true;
                }

                return changed;
            // ObservableBoolean.set reports fieldId 0 only when the value changes. Setting bit 2
            // redraws just the title style and the background.
            case 1:
                ObservableBoolean selected = (ObservableBoolean)callbackArg;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }

                    changed = true;
                }

                return changed;
            // A photo LiveData update sets bit 4, so the photo is read again and the thumbnail
            // reloaded under mask 29.
            case 2:
                MutableLiveData photoData = (MutableLiveData)callbackArg;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4;
                    }

                    changed = true;
                }

                return changed;
            // Only slots 0 to 2 are ever registered, so any other source reports no change.
            default:
                return false;
        }
    }
}
