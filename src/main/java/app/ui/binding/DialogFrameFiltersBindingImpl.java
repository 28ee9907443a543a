package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.dialog.FilterModels;
import app.util.Helpers;

import com.evrimex.foodphotoframes.R;

/**
 * Shows a FilterToggles as five chips. Dirty bits: 1 new toggles object, 2 noneSelected, 4
 * vertical, 8 square, 16 horizontal, 32 first pass.
 */
public class DialogFrameFiltersBindingImpl extends DialogFrameFiltersBinding {
    public long dirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView subtitleText;

    public DialogFrameFiltersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size. No extra view id map is needed, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private DialogFrameFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Layout slots do not follow field order: firstText is slot 6, secondText 2, thirdText 3,
        // fourthText 5, fifthText 4. 5 local fields are the toggles object plus four
        // ObservableBooleans.
        super(bindingComponent, root, 5, (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 32 runs the first pass, which also sets the fixed typefaces on firstText and
            // subtitleText.
            this.dirtyFlags = 32;
        }

        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id of the styleItem variable. Other ids return false.
        if(3 == variableId) {
            this.setStyleItem((FilterModels.FilterToggles) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setStyleItem(FilterModels.FilterToggles styleItem) {
        // Slot 0 matches case 0 in onFieldChange, so later field changes on the toggles object
        // mark the matching bits.
        this.updateRegistration(0, styleItem);
        this.mStyleItem = styleItem;
        synchronized(this) {
            // Bit 1 is in every chip mask (35, 37, 41, 49), so a new toggles object refreshes all
            // four chips.
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FilterModels.FilterToggles styleItem = this.mStyleItem;
        boolean horizontalSelected = false;
        String secondTextTypefacePath = null;
        int secondTextColor = 0;
        Drawable secondTextBackground = null;
        String thirdTextTypefacePath = null;
        int thirdTextColor = 0;
        Drawable thirdTextBackground = null;
        String fourthTextTypefacePath = null;
        int fourthTextColor = 0;
        Drawable fourthTextBackground = null;
        String fifthTextTypefacePath = null;
        int fifthTextColor = 0;
        Drawable fifthTextBackground = null;
        // Each chip is bold and highlighted while its toggle is selected
        if((63 & dirtyFlags) != 0) {
            // 35 = 32|2|1: first pass, noneSelected change or new toggles. Only then is secondText
            // restyled.
            if((35 & dirtyFlags) != 0) {
                ObservableBoolean noneSelected = null;
                if(styleItem != null) {
                    noneSelected = styleItem.noneSelected;
                }

                this.updateRegistration(1, noneSelected);
                // A missing toggles object or observable reads as unselected.
                boolean noneSelectedValue = noneSelected != null ? noneSelected.get() : false;
                if((35 & dirtyFlags) != 0) {
                    if(noneSelectedValue) {
                        dirtyFlags = dirtyFlags | 128 | 33554432 | 536870912;
                    } else {
                        dirtyFlags = dirtyFlags | 64 | 16777216 | 268435456;
                    }
                }

                if(noneSelectedValue) {
                    secondTextTypefacePath = "fonts/Roboto-Bold.ttf";
                } else {
                    secondTextTypefacePath = "fonts/Roboto-Light.ttf";
                }

                if(noneSelectedValue) {
                    secondTextColor = getColorFromResource(this.secondText, R.color.white);
                } else {
                    secondTextColor = getColorFromResource(this.secondText, R.color.text_normal);
                }

                if(noneSelectedValue) {
                    secondTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondText.getContext(), R.drawable.chip_selected);
                } else {
                    secondTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondText.getContext(), R.drawable.chip_unselected);
                }
            }

            // 37 = 32|4|1 drives fifthText from vertical.
            if((37 & dirtyFlags) != 0) {
                ObservableBoolean vertical = null;
                if(styleItem != null) {
                    vertical = styleItem.vertical;
                }

                this.updateRegistration(2, vertical);
                boolean verticalValue = vertical != null ? vertical.get() : false;
                if((37 & dirtyFlags) != 0) {
                    if(verticalValue) {
                        dirtyFlags = dirtyFlags | 8192 | 32768 | 134217728;
                    } else {
                        dirtyFlags = dirtyFlags | 4096 | 16384 | 67108864;
                    }
                }

                if(verticalValue) {
                    fifthTextTypefacePath = "fonts/Roboto-Bold.ttf";
                } else {
                    fifthTextTypefacePath = "fonts/Roboto-Light.ttf";
                }

                if(verticalValue) {
                    fifthTextColor = getColorFromResource(this.fifthText, R.color.white);
                } else {
                    fifthTextColor = getColorFromResource(this.fifthText, R.color.text_normal);
                }

                if(verticalValue) {
                    fifthTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fifthText.getContext(), R.drawable.chip_selected);
                } else {
                    fifthTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fifthText.getContext(), R.drawable.chip_unselected);
                }
            }

            // 41 = 32|8|1 drives fourthText from square.
            if((41 & dirtyFlags) != 0) {
                ObservableBoolean square = null;
                if(styleItem != null) {
                    square = styleItem.square;
                }

                this.updateRegistration(3, square);
                boolean squareValue = square != null ? square.get() : false;
                if((41 & dirtyFlags) != 0) {
                    if(squareValue) {
                        dirtyFlags = dirtyFlags | 2048 | 2097152 | 8388608;
                    } else {
                        dirtyFlags = dirtyFlags | 1024 | 1048576 | 4194304;
                    }
                }

                Context fourthTextContext = this.fourthText.getContext();
                if(squareValue) {
                    fourthTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(fourthTextContext, R.drawable.chip_selected);
                } else {
                    fourthTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(fourthTextContext, R.drawable.chip_unselected);
                }

                if(squareValue) {
                    fourthTextTypefacePath = "fonts/Roboto-Bold.ttf";
                } else {
                    fourthTextTypefacePath = "fonts/Roboto-Light.ttf";
                }

                if(squareValue) {
                    fourthTextColor = getColorFromResource(this.fourthText, R.color.white);
                } else {
                    fourthTextColor = getColorFromResource(this.fourthText, R.color.text_normal);
                }
            }

            // 49 = 32|16|1 drives thirdText from horizontal. horizontalSelected stays false when
            // the observable is null.
            if((49 & dirtyFlags) != 0) {
                ObservableBoolean horizontal = null;
                if(styleItem != null) {
                    horizontal = styleItem.horizontal;
                }

                this.updateRegistration(4, horizontal);
                if(horizontal != null) {
                    horizontalSelected = horizontal.get();
                }

                if((49 & dirtyFlags) != 0) {
                    if(horizontalSelected) {
                        dirtyFlags = dirtyFlags | 512 | 131072 | 524288;
                    } else {
                        dirtyFlags = dirtyFlags | 256 | 65536 | 262144;
                    }
                }

                if(horizontalSelected) {
                    thirdTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdText.getContext(), R.drawable.chip_selected);
                } else {
                    thirdTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thirdText.getContext(), R.drawable.chip_unselected);
                }

                if(horizontalSelected) {
                    thirdTextColor = getColorFromResource(this.thirdText, R.color.white);
                } else {
                    thirdTextColor = getColorFromResource(this.thirdText, R.color.text_normal);
                }

                if(horizontalSelected) {
                    thirdTextTypefacePath = "fonts/Roboto-Bold.ttf";
                } else {
                    thirdTextTypefacePath = "fonts/Roboto-Light.ttf";
                }
            }
        }

        // firstText and subtitleText take fixed typefaces, so they are set on the first pass only.
        if((dirtyFlags & 32) != 0) {
            Helpers.loadTypeface(this.firstText, "fonts/Roboto-Bold.ttf");
            Helpers.loadTypeface(this.subtitleText, "fonts/Roboto-Light.ttf");
        }

        // Values are applied under the same mask that computed them. Otherwise the null or zero
        // defaults would reach the views.
        if((35 & dirtyFlags) != 0) {
            Helpers.loadTypeface(this.secondText, secondTextTypefacePath);
            this.secondText.setTextColor(secondTextColor);
            this.secondText.setBackground(secondTextBackground);
        }

        if((49 & dirtyFlags) != 0) {
            Helpers.loadTypeface(this.thirdText, thirdTextTypefacePath);
            this.thirdText.setTextColor(thirdTextColor);
            this.thirdText.setBackground(thirdTextBackground);
        }

        if((41 & dirtyFlags) != 0) {
            Helpers.loadTypeface(this.fourthText, fourthTextTypefacePath);
            this.fourthText.setTextColor(fourthTextColor);
            this.fourthText.setBackground(fourthTextBackground);
        }

        if((37 & dirtyFlags) != 0) {
            Helpers.loadTypeface(this.fifthText, fifthTextTypefacePath);
            this.fifthText.setTextColor(fifthTextColor);
            this.fifthText.setBackground(fifthTextBackground);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Case 0 handles fields on the toggles object, cases 1 to 4 the observables inside it.
        // Each field id sets the same bit as its matching observable.
        switch(localFieldId) {
            case 0:
                FilterModels.FilterToggles styleItem = (FilterModels.FilterToggles)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1;
                    }

                    changed = true;
                } else if(fieldId == 1) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }

                    changed = true;
                } else if(fieldId == 2) {
                    synchronized(this) {
                        this.dirtyFlags |= 16;
                    }

                    changed = true;
                } else if(fieldId == 8) {
                    synchronized(this) {
                        this.dirtyFlags |= 4;
                    }

                    changed = true;
                } else if(fieldId == 7) {
                    synchronized(this) {
                        this.dirtyFlags |= 8;
                    }

                    changed = true;
                }

                return changed;
            case 1:
                ObservableBoolean noneSelected = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }

                    changed = true;
                }

                return changed;
            case 2:
                ObservableBoolean vertical = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4;
                    }

                    changed = true;
                }

                return changed;
            case 3:
                ObservableBoolean square = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 8;
                    }

                    changed = true;
                }

                return changed;
            case 4:
                ObservableBoolean horizontal = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 16;
                    }

                    changed = true;
                }

                return changed;
            default:
                return false;
        }
    }
}
