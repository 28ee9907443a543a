/*
 * Connects three buttons and a title to an ActionsViewModel. The constructor maps the five views,
 * creates one ClickListener per button with its id and schedules a first pass; on that pass only,
 * executeBindings sets fonts, click listeners and top icons. Taps come back to onClick, which
 * reads the current model, tracks an event name and posts the matching model event. A model set
 * later needs no rebind to take effect.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrimex.foodphotoframes.R;

import app.editor.viewmodel.ActionsViewModel;
import app.ui.listener.ClickListener;
import app.util.Helpers;

/**
 * Three buttons forward clicks with an id to onClick. Id 1 is library, 2 is gallery and 3 is
 * camera; each id tracks one event name and fires one ActionsViewModel event.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements ClickListener.ClickCallback {
    public final Button cameraButton;
    public final View.OnClickListener cameraListener;
    public final Button galleryButton;
    public final View.OnClickListener galleryListener;
    public final Button libraryButton;
    public final View.OnClickListener libraryListener;
    /**
     * Pending bits, accessed under synchronized(this): 0x2 is the first pass and 0x1 means the
     * model was set.
     */
    public long dirtyFlags;
    public final TextView title;

    public ActivityMainBindingImpl(final DataBindingComponent bindingComponent,
        final View view) {
        // The array has 5 slots, in order: coordinator, title, library, gallery, camera. The casts
        // below depend on that order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private ActivityMainBindingImpl(final DataBindingComponent bindingComponent, final View view,
        final Object[] objects) {
        // Zero local fields, because nothing on the model is observed here.
        super(bindingComponent, view, 0, (CoordinatorLayout) objects[0]);
        dirtyFlags = -1L;
        coordinator.setTag(null);
        title = (TextView) objects[1];
        title.setTag(null);
        libraryButton = (Button) objects[2];
        libraryButton.setTag(null);
        galleryButton = (Button) objects[3];
        galleryButton.setTag(null);
        cameraButton = (Button) objects[4];
        cameraButton.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // the ids are passed back to onClick to tell the buttons apart
        cameraListener = new ClickListener(this, 3);
        libraryListener = new ClickListener(this, 1);
        galleryListener = new ClickListener(this, 2);
        synchronized (this) {
            // Bit 0x2 is the one-time setup bit tested in executeBindings. Bit 0x1, from model changes, causes
            // no view work because the model is only read when a button is clicked.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, so fonts, listeners and icons are applied again on the next
            // pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false.
        if (9 == n) {
            setPickerModel((ActionsViewModel) o);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPickerModel(final ActionsViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 1 is set even though executeBindings ignores it; hasPendingBindings still
            // reports true until the next pass clears it.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int n, final View view) {
        switch (n) {
            default:
                break;
            case 3: {
                // With no model set, the tap is dropped and nothing is tracked or posted.
                final ActionsViewModel model = this.model;
                if (model != null) {
                    // The event name is tracked before the event is posted, on every tap while a
                    // model is set.
                    model.userTracker.trackEvent("cameraPick");
                    Helpers.postAction(model.cameraEvent);
                    break;
                }
                break;
            }
            case 2: {
                final ActionsViewModel model2 = this.model;
                if (model2 != null) {
                    model2.userTracker.trackEvent("galleryPick");
                    Helpers.postAction(
                        model2.galleryEvent);
                    break;
                }
                break;
            }
            case 1: {
                final ActionsViewModel model3 = this.model;
                if (model3 != null) {
                    model3.userTracker.trackEvent("libraryPick");
                    Helpers.postAction(model3.libraryEvent);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the first pass or invalidateAll sets 0x2; a pass caused only by setPickerModel has
        // bits 0x1, and 0x1 & 0x2 = 0, so nothing is redone.
        if ((dirtyFlags & 0x2L) != 0L) {
            Helpers.loadTypeface(title, "fonts/Roboto-Light.ttf");
            Helpers.loadTypeface(libraryButton, "fonts/Roboto-Light.ttf");
            libraryButton.setOnClickListener(libraryListener);
            // Each button gets its own drawable as a top icon; the same button is also passed as
            // the third argument.
            Helpers.setTopIcon(libraryButton, R.drawable.ic_library, libraryButton);
            Helpers.loadTypeface(galleryButton, "fonts/Roboto-Light.ttf");
            galleryButton.setOnClickListener(galleryListener);
            Helpers.setTopIcon(galleryButton, R.drawable.ic_gallery, galleryButton);
            Helpers.loadTypeface(cameraButton, "fonts/Roboto-Light.ttf");
            cameraButton.setOnClickListener(cameraListener);
            Helpers.setTopIcon(cameraButton, R.drawable.ic_camera, cameraButton);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, invalidateAll or setPickerModel until the next pass clears
            // the bits.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Always false: with no local fields there is nothing to watch.
        return false;
    }
}
