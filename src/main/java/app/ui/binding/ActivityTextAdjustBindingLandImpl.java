/*
 * Connects the text options layout's views to a FontsViewModel. The constructor collects views
 * from nine slots, builds six ClickListeners and schedules a first pass with bit 4. setViewModel
 * sets bit 2 and a change to the photo LiveData sets bit 1 through onFieldChange; both request a
 * rebind. executeBindings takes and clears the bits under the lock, re-reads and re-observes the
 * photo, applies fonts, icons and listeners only on bit 4, and then loads the photo. onClick turns
 * each listener id into a tracked or posted model event while a model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.editor.viewmodel.FontsViewModel;
import app.ui.listener.ClickListener;
import app.model.Photo;
import app.util.Helpers;

import com.evrimex.foodphotoframes.R;
import com.evrimex.textimageview.TextImageView;

/**
 * Binds the text options layout to a FontsViewModel. Each button click goes through a
 * ClickListener whose id picks a case in handleClick.
 */
public class ActivityTextAdjustBindingLandImpl extends ActivityTextAdjustBinding implements ClickListener.ClickCallback {
    /**
     * The view id for R.id.buttons goes to slot 8 of the bindings array, the slot the constructor
     * casts to LinearLayout. The two must stay in step.
     */
    public static final SparseIntArray viewIdsToIndex = new SparseIntArray();
    /**
     * Each button keeps its own listener field. executeBindings decides which listener goes on
     * which button, and the id given in the constructor decides which action runs.
     */
    public final Button changeColorButton;
    public final View.OnClickListener changeColorListener;
    public final Button changeTextButton;
    public final View.OnClickListener changeTextListener;
    public final Button changeTypefaceButton;
    public final View.OnClickListener changeTypefaceListener;
    /**
     * Bit 1 is a photo change, bit 2 a new view model and bit 4 the first-pass setup.
     */
    public long dirtyFlags;
    public final ImageButton closeButton;
    public final View.OnClickListener closeListener;
    public final ImageButton cancelButton;
    public final View.OnClickListener cancelListener;
    public final ImageButton doneButton;
    public final View.OnClickListener doneListener;

    static  {
        viewIdsToIndex.put(R.id.buttons, 8);
    }

    public ActivityTextAdjustBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array. The private constructor reads slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdsToIndex));
    }

    private ActivityTextAdjustBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields. Only slot 0, the photo LiveData, is used.
        super(bindingComponent, root, 1, (LinearLayout) bindings[8], (CoordinatorLayout) bindings[0], (TextImageView) bindings[4]);
        // All bits set, then replaced by 4 in the synchronized block below.
        this.dirtyFlags = -1;
        this.rootCoordinator.setTag(null);
        this.changeTextButton = (Button) bindings[1];
        this.changeTextButton.setTag(null);
        this.changeTypefaceButton = (Button) bindings[2];
        this.changeTypefaceButton.setTag(null);
        this.changeColorButton = (Button) bindings[3];
        this.changeColorButton.setTag(null);
        this.closeButton = (ImageButton) bindings[5];
        this.closeButton.setTag(null);
        this.cancelButton = (ImageButton) bindings[6];
        this.cancelButton.setTag(null);
        this.doneButton = (ImageButton) bindings[7];
        this.doneButton.setTag(null);
        this.textImageView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These ids must match the cases in handleClick: 1 text, 2 typeface, 3 color, 4 first
        // image, 5 second image, 6 third image.
        this.cancelListener = new ClickListener(this, 5);
        this.doneListener = new ClickListener(this, 6);
        this.changeColorListener = new ClickListener(this, 3);
        this.closeListener = new ClickListener(this, 4);
        this.changeTextListener = new ClickListener(this, 1);
        this.changeTypefaceListener = new ClickListener(this, 2);
        synchronized(this) {
            // Bit 4 marks the first pass, which sets fonts, icons and listeners once. Bit 1 is a
            // photo change and bit 2 a new view model.
            this.dirtyFlags = 4;
        }

        // The pass is scheduled rather than run, so hasPendingBindings returns true until
        // executeBindings clears bit 4.
        this.requestRebind();
    }

    /**
     * Assigns 4 instead of OR-ing, dropping pending bits 1 and 2. The photo is still re-read,
     * because 7 contains 4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 9 is the id of the viewModel variable. Any other id is left unset and returns false.
        if(9 == variableId) {
            this.setViewModel((FontsViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Accepts null. The next pass then registers null in slot 0, which drops the previous model's
     * photo observer, and loads a null photo.
     */
    @Override
    public void setViewModel(FontsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 makes the next pass register the photo LiveData of the new model in place of
            // the old one.
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads viewModel once and returns straight after. An unknown id falls to
        // default and does nothing.
        FontsViewModel fontsviewmodel;
        // Every case does nothing while viewModel is null. Cases 4 and 5 raise the same event and
        // track nothing.
        switch(sourceId) {
            // Ids by button, as wired in executeBindings: changeTextButton 1, changeTypefaceButton
            // 2, changeColorButton 3, closeButton 4, cancelButton 5, doneButton 6.
            case 1:
                fontsviewmodel = this.viewModel;
                if(fontsviewmodel != null) {
                    fontsviewmodel.userTracker.trackEvent("changeTextClicked");
                    Helpers.postAction(fontsviewmodel.addTextEvent);
                }

                return;
            case 2:
                fontsviewmodel = this.viewModel;
                if(fontsviewmodel != null) {
                    fontsviewmodel.userTracker.trackEvent("changeTypefaceClicked");
                    // Only this case posts a value, passing the model's fonts field to fontsEvent.
                    Helpers.postValue(fontsviewmodel.fontsEvent, fontsviewmodel.fonts);
                }

                return;
            case 3:
                fontsviewmodel = this.viewModel;
                if(fontsviewmodel != null) {
                    fontsviewmodel.userTracker.trackEvent("changeTextColorClicked");
                    Helpers.postAction(fontsviewmodel.colorEvent);
                }

                return;
            case 4:
                fontsviewmodel = this.viewModel;
                if(fontsviewmodel != null) {
                    Helpers.postAction(fontsviewmodel.cancelEvent);
                }

                return;
            case 5:
                fontsviewmodel = this.viewModel;
                if(fontsviewmodel != null) {
                    Helpers.postAction(fontsviewmodel.cancelEvent);
                }

                return;
            case 6:
                fontsviewmodel = this.viewModel;
                if(fontsviewmodel != null) {
                    Helpers.postAction(fontsviewmodel.doneEvent);
                }

                return;
            default:
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that lands during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Stays null unless a pass with bits in 7 finds a model whose photo LiveData holds a
        // value.
        Photo photo = null;
        FontsViewModel viewModel = this.viewModel;
        // 7 = 1|2|4, so the photo is re-read on a photo change, a new view model or the first
        // pass.
        if((7 & dirtyFlags) != 0) {
            LiveData modelSet = null;
            if(viewModel != null) {
                modelSet = viewModel.photo;
            }

            // Slot 0 here is the sourceId 0 handled in onFieldChange.
            this.updateLiveDataRegistration(0, modelSet);
            if(modelSet != null) {
                photo = (Photo)modelSet.getValue();
            }
        }

        // Runs only on the first pass, since no other path sets bit 4.
        if((dirtyFlags & 4) != 0) {
            Helpers.loadTypeface(this.changeTextButton, "fonts/Roboto-Light.ttf");
            this.changeTextButton.setOnClickListener(this.changeTextListener);
            Helpers.setTopIcon(this.changeTextButton, R.drawable.ic_font_text, this.changeTextButton);
            Helpers.loadTypeface(this.changeTypefaceButton, "fonts/Roboto-Light.ttf");
            this.changeTypefaceButton.setOnClickListener(this.changeTypefaceListener);
            Helpers.setTopIcon(this.changeTypefaceButton, R.drawable.ic_font_font, this.changeTypefaceButton);
            Helpers.loadTypeface(this.changeColorButton, "fonts/Roboto-Light.ttf");
            this.changeColorButton.setOnClickListener(this.changeColorListener);
            Helpers.setTopIcon(this.changeColorButton, R.drawable.ic_font_color, this.changeColorButton);
            this.closeButton.setOnClickListener(this.closeListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.doneButton.setOnClickListener(this.doneListener);
        }

        if((7 & dirtyFlags) != 0) {
            // The photo is null when there is no view model or the LiveData holds no value.
            Helpers.loadPhoto(this.textImageView, photo);
        }
    }

    /**
     * Reads under the same lock as the writers, so a bit set on another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    /**
     * sourceId is the registration slot passed to updateLiveDataRegistration. Only slot 0 exists,
     * so default reports no change. Returning true for field 0 marks the binding dirty so that a
     * rebind for bit 1 follows.
     */
    @Override
    public boolean onFieldChange(int sourceId, Object callbackArg, int fieldId) {
        boolean changed = false;
        switch(sourceId) {
            case 0:
                MutableLiveData photoData = (MutableLiveData)callbackArg;
                // Only field 0 of the photo LiveData marks bit 1. Other field ids report no
                // change.
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1;
                    }

                    changed = true;
                }

                return changed;
            default:
                return false;
        }
    }
}
