/*
 * Keeps the chips of the frame filter dialog in step with one FilterToggles object. setToggles and
 * onFieldChange only set bits in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, re-registers the observables it reads and restyles only the
 * chips whose mask matched. Observer slots 0 to 4 hold the toggles object, noneSelected, vertical,
 * square and horizontal, and a change in each slot sets the bit of the chip it drives.
 */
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
    /**
     * Pending-work bits. Setters and observers update them inside synchronized(this), so a pass
     * never loses a bit that was set while it ran.
     */
    public long dirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView titleText;

    public DialogFrameFiltersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size. No extra view id map is needed, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private DialogFrameFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Layout slots do not follow field order: applyText is slot 6, allText 2, horizontalText 3,
        // squareText 5, verticalText 4. 5 local fields are the toggles object plus four
        // ObservableBooleans.
        super(bindingComponent, root, 5, (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.applyText.setTag(null);
        this.allText.setTag(null);
        this.horizontalText.setTag(null);
        this.squareText.setTag(null);
        this.verticalText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so it can be
        // found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 32 runs the first pass, which also sets the fixed typefaces on applyText and
            // titleText.
            this.dirtyFlags = 32;
        }

        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made before the pass merge into one update.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 32 rather than OR-ing it in drops other pending bits. That loses nothing,
            // because 32 is in every chip mask and also triggers the fixed typefaces.
            this.dirtyFlags = 32;
        }
        this.requestRebind();
    }

    /**
     * Returns true only for id 3. Any other id leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id of the toggles variable. Other ids return false.
        if(3 == variableId) {
            this.setToggles((FilterModels.FilterToggles) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setToggles(FilterModels.FilterToggles toggles) {
        // Slot 0 matches case 0 in onFieldChange, so later field changes on the toggles object
        // mark the matching bits.
        this.updateRegistration(0, toggles);
        // The field must be stored before the rebind below, because executeBindings reads mToggles
        // rather than the argument.
        this.mToggles = toggles;
        synchronized(this) {
            // Bit 1 is in every chip mask (35, 37, 41, 49), so a new toggles object refreshes all
            // four chips.
            this.dirtyFlags |= 1;
        }

        // Tells listeners of this binding that variable 3 changed, then requests the pass that
        // handles bit 1.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Runs in three stages: it snapshots the bits, computes the styles under each chip's mask, and
     * then applies them under the same masks. The fixed typefaces are applied between computing
     * and applying.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step. A change that arrives during this
        // pass therefore sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once, so the whole pass works on one toggles object.
        FilterModels.FilterToggles toggles = this.mToggles;
        boolean horizontalSelected = false;
        // The "second" values go to allText, "third" to horizontalText, "fourth" to squareText and
        // "fifth" to verticalText.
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
            // 35 = 32|2|1: first pass, noneSelected change or new toggles. Only then is allText
            // restyled.
            if((35 & dirtyFlags) != 0) {
                ObservableBoolean noneSelected = null;
                if(toggles != null) {
                    noneSelected = toggles.noneSelected;
                }

                // Re-registering slot 1 on every matching pass moves the listener to the
                // noneSelected held by the current toggles. With toggles null it registers null
                // and stops observing the old observable.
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

                // Example: noneSelected true gives allText Roboto-Bold, white text and
                // chip_selected. False gives Roboto-Light, text_normal and chip_unselected.
                if(noneSelectedValue) {
                    secondTextTypefacePath = "fonts/Roboto-Bold.ttf";
                } else {
                    secondTextTypefacePath = "fonts/Roboto-Light.ttf";
                }

                if(noneSelectedValue) {
                    secondTextColor = getColorFromResource(this.allText, R.color.white);
                } else {
                    secondTextColor = getColorFromResource(this.allText, R.color.text_normal);
                }

                if(noneSelectedValue) {
                    secondTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.allText.getContext(), R.drawable.chip_selected);
                } else {
                    secondTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.allText.getContext(), R.drawable.chip_unselected);
                }
            }

            // 37 = 32|4|1 drives verticalText from vertical.
            if((37 & dirtyFlags) != 0) {
                ObservableBoolean vertical = null;
                if(toggles != null) {
                    vertical = toggles.vertical;
                }

                // Slot 2 follows toggles.vertical, so a later vertical.set reaches case 2 of
                // onFieldChange and sets bit 4.
                this.updateRegistration(2, vertical);
                // Example: on the first pass (flags 32) with vertical true, verticalText gets
                // Roboto-Bold, white and chip_selected.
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
                    fifthTextColor = getColorFromResource(this.verticalText, R.color.white);
                } else {
                    fifthTextColor = getColorFromResource(this.verticalText, R.color.text_normal);
                }

                if(verticalValue) {
                    fifthTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.verticalText.getContext(), R.drawable.chip_selected);
                } else {
                    fifthTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.verticalText.getContext(), R.drawable.chip_unselected);
                }
            }

            // 41 = 32|8|1 drives squareText from square.
            if((41 & dirtyFlags) != 0) {
                ObservableBoolean square = null;
                if(toggles != null) {
                    square = toggles.square;
                }

                // Slot 3 follows toggles.square, so its changes set bit 8 through case 3.
                this.updateRegistration(3, square);
                boolean squareValue = square != null ? square.get() : false;
                if((41 & dirtyFlags) != 0) {
                    if(squareValue) {
                        dirtyFlags = dirtyFlags | 2048 | 2097152 | 8388608;
                    } else {
                        dirtyFlags = dirtyFlags | 1024 | 1048576 | 4194304;
                    }
                }

                // The context is fetched once and serves whichever drawable is chosen.
                Context fourthTextContext = this.squareText.getContext();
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
                    fourthTextColor = getColorFromResource(this.squareText, R.color.white);
                } else {
                    fourthTextColor = getColorFromResource(this.squareText, R.color.text_normal);
                }
            }

            // 49 = 32|16|1 drives horizontalText from horizontal. horizontalSelected stays false when
            // the observable is null.
            if((49 & dirtyFlags) != 0) {
                ObservableBoolean horizontal = null;
                if(toggles != null) {
                    horizontal = toggles.horizontal;
                }

                // Slot 4 follows toggles.horizontal, so its changes set bit 16 through case 4.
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
                    thirdTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.horizontalText.getContext(), R.drawable.chip_selected);
                } else {
                    thirdTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.horizontalText.getContext(), R.drawable.chip_unselected);
                }

                if(horizontalSelected) {
                    thirdTextColor = getColorFromResource(this.horizontalText, R.color.white);
                } else {
                    thirdTextColor = getColorFromResource(this.horizontalText, R.color.text_normal);
                }

                if(horizontalSelected) {
                    thirdTextTypefacePath = "fonts/Roboto-Bold.ttf";
                } else {
                    thirdTextTypefacePath = "fonts/Roboto-Light.ttf";
                }
            }
        }

        // applyText and titleText take fixed typefaces, so they are set on the first pass only.
        if((dirtyFlags & 32) != 0) {
            Helpers.loadTypeface(this.applyText, "fonts/Roboto-Bold.ttf");
            Helpers.loadTypeface(this.titleText, "fonts/Roboto-Light.ttf");
        }

        // Values are applied under the same mask that computed them. Otherwise the null or zero
        // defaults would reach the views.
        if((35 & dirtyFlags) != 0) {
            // Example: noneSelected.set(true) alone sets bit 2. Only mask 35 matches, so only
            // allText is restyled and the other three chips keep their current look.
            Helpers.loadTypeface(this.allText, secondTextTypefacePath);
            this.allText.setTextColor(secondTextColor);
            this.allText.setBackground(secondTextBackground);
        }

        // Matches after a horizontal change (16), a new toggles object (1) or the first pass (32).
        if((49 & dirtyFlags) != 0) {
            Helpers.loadTypeface(this.horizontalText, thirdTextTypefacePath);
            this.horizontalText.setTextColor(thirdTextColor);
            this.horizontalText.setBackground(thirdTextBackground);
        }

        // Matches after a square change (8), a new toggles object (1) or the first pass (32).
        if((41 & dirtyFlags) != 0) {
            Helpers.loadTypeface(this.squareText, fourthTextTypefacePath);
            this.squareText.setTextColor(fourthTextColor);
            this.squareText.setBackground(fourthTextBackground);
        }

        // Matches after a vertical change (4), a new toggles object (1) or the first pass (32).
        if((37 & dirtyFlags) != 0) {
            Helpers.loadTypeface(this.verticalText, fifthTextTypefacePath);
            this.verticalText.setTextColor(fifthTextColor);
            this.verticalText.setBackground(fifthTextBackground);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the bits, and true again after
            // any setter call or observed change.
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Case 0 handles fields on the toggles object, cases 1 to 4 the observables inside it.
        // Each field id sets the same bit as its matching observable.
        switch(localFieldId) {
            // Changes on the toggles object itself. fieldId 0 sets bit 1 and so refreshes every
            // chip, as a new object would. fieldIds 1, 2, 8 and 7 set bits 2, 16, 4 and 8, the
            // bits of noneSelected, horizontal, vertical and square.
            case 0:
                FilterModels.FilterToggles toggles = (FilterModels.FilterToggles)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1;
                    }

                    // Returning true makes the library request a rebind. Unknown field ids return
                    // false and change nothing.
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
            // ObservableBoolean.set reports fieldId 0 only when the value actually changes. Here
            // that sets bit 2, so only allText is restyled.
            case 1:
                ObservableBoolean noneSelected = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }

                    changed = true;
                }

                return changed;
            // A vertical change sets bit 4 and restyles verticalText under mask 37.
            case 2:
                ObservableBoolean vertical = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4;
                    }

                    changed = true;
                }

                return changed;
            // A square change sets bit 8 and restyles squareText under mask 41.
            case 3:
                ObservableBoolean square = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 8;
                    }

                    changed = true;
                }

                return changed;
            // A horizontal change sets bit 16 and restyles horizontalText under mask 49.
            case 4:
                ObservableBoolean horizontal = (ObservableBoolean)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 16;
                    }

                    changed = true;
                }

                return changed;
            // Slots above 4 are never registered here, so they report no change.
            default:
                return false;
        }
    }
}
