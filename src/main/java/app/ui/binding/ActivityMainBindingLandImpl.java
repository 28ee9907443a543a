/*
 * Binds a picker layout in which three buttons and a title get a light typeface, a top icon and a
 * click listener once, and each click is routed through onClick to the attached ActionsViewModel.
 * The constructor fills the final view fields from the mapBindings array, sets the static bit 0x2
 * and requests a rebind. executeBindings acts only on that bit. setPickerModel therefore just
 * stores the model and marks 0x1, and onClick reads the model again on each click instead of
 * pushing it into the views.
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
 * Same picker with the buttons in a different view order. The array slots here are coordinator,
 * title, camera, gallery, library.
 */
public class ActivityMainBindingLandImpl extends ActivityMainBinding implements ClickListener.ClickCallback {
    public final Button cameraButton;
    public final View.OnClickListener libraryListener;
    public final Button galleryButton;
    public final View.OnClickListener galleryListener;
    public final Button libraryButton;
    public final View.OnClickListener cameraListener;
    public long dirtyFlags;
    public final TextView title;

    public ActivityMainBindingLandImpl(final DataBindingComponent bindingComponent,
        final View view) {
        // Asks mapBindings for five view slots with no includes and no id table; the private
        // constructor casts slots 0 to 4 in the order the class comment gives.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private ActivityMainBindingLandImpl(final DataBindingComponent bindingComponent, final View view,
        final Object[] objects) {
        // The 0 is the observed-field count; nothing here calls updateLiveDataRegistration, and
        // onFieldChange always returns false.
        super(bindingComponent, view, 0, (CoordinatorLayout) objects[0]);
        dirtyFlags = -1L;
        coordinator.setTag(null);
        title = (TextView) objects[1];
        title.setTag(null);
        cameraButton = (Button) objects[2];
        cameraButton.setTag(null);
        galleryButton = (Button) objects[3];
        galleryButton.setTag(null);
        libraryButton = (Button) objects[4];
        libraryButton.setTag(null);
        // The root view carries this binding under the data-binding tag, so the binding can be
        // looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // the ids are passed back to onClick to tell the buttons apart
        libraryListener = new ClickListener(this, 3);
        // The listener ids are paired with onClick below and with the wiring in executeBindings. Changing one
        // side alone sends a button's clicks to a different event.
        cameraListener = new ClickListener(this, 1);
        galleryListener = new ClickListener(this, 2);
        // Only 0x2 is needed for the first pass, since it is the one bit executeBindings tests.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x2, the only bit executeBindings acts on, and asks for a
        // rebind.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable id 9 is taken, as the picker model; any other id returns false and changes
        // nothing. A value that is not an ActionsViewModel makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (9 == n) {
            setPickerModel((ActionsViewModel) o);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPickerModel(final ActionsViewModel model) {
        // The field is written outside the lock. onClick reads it at click time, so a new or null
        // model governs the next click without any view work in executeBindings.
        this.model = model;
        synchronized (this) {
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
                final ActionsViewModel model = this.model;
                if (model != null) {
                    model.userTracker.trackEvent("libraryPick");
                    Helpers.postAction(model.libraryEvent);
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
                    model3.userTracker.trackEvent("cameraPick");
                    Helpers.postAction(model3.cameraEvent);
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
        // True on the first pass and after invalidateAll; a setPickerModel call alone sets only
        // 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0L) {
            Helpers.loadTypeface(title, "fonts/Roboto-Light.ttf");
            // The camera button gets the id-1 listener, which onClick handles as cameraPick. The
            // library button gets the id-3 listener, handled as libraryPick. So each button still
            // reports its own pick.
            Helpers.loadTypeface(cameraButton, "fonts/Roboto-Light.ttf");
            cameraButton.setOnClickListener(cameraListener);
            Helpers.setTopIcon(cameraButton, R.drawable.ic_camera, cameraButton);
            Helpers.loadTypeface(galleryButton, "fonts/Roboto-Light.ttf");
            galleryButton.setOnClickListener(galleryListener);
            Helpers.setTopIcon(galleryButton, R.drawable.ic_gallery, galleryButton);
            Helpers.loadTypeface(libraryButton, "fonts/Roboto-Light.ttf");
            libraryButton.setOnClickListener(libraryListener);
            Helpers.setTopIcon(libraryButton, R.drawable.ic_library, libraryButton);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so a pending 0x1 from setPickerModel reports true even though
        // executeBindings does no view work for it.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
