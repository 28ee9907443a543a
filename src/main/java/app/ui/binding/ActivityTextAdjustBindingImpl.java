/*
 * Connects the text editor layout's views to a FontsViewModel. The constructor gathers nine views,
 * builds six click listeners and schedules a first pass with only 0x4 set. setViewModel and
 * changes to the photo LiveData OR bits into mDirtyFlags under the lock and request a rebind.
 * executeBindings takes the bits, re-registers the photo observer and loads the photo into
 * textImageView, and attaches typefaces, icons and listeners only on the 0x4 pass. Clicks reach
 * onClick with each listener's id and become model events only while a model is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrimex.foodphotoframes.R;
import app.util.Helpers;

/**
 * Binds the text editor layout to a FontsViewModel. The bits of mDirtyFlags are 0x1 photo, 0x2 the
 * model and 0x4 the one-time static setup; 0x7 covers all three.
 */
public class ActivityTextAdjustBindingImpl extends ActivityTextAdjustBinding implements app.ui.listener.ClickListener.ClickCallback {
  /**
   * Only views without a binding expression need an entry. Slot 8 here must match the LinearLayout
   * cast on bindings[8] in the private constructor.
   */
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The buttons container, which becomes contentLayout, has no expression and takes slot 8 of
    // the 9-entry array.
    sViewsWithIds.put(R.id.buttons, 8);
  }
  /**
   * Filled from slots 1 to 3 and 5 to 7. Slot 0, the root coordinator, and slot 4, textImageView,
   * are held by the base class.
   */
  public final android.widget.Button addTextButton;
  public final android.widget.Button fontButton;
  public final android.widget.Button colorButton;
  public final android.widget.ImageButton closeButton;
  public final android.widget.ImageButton cancelButton;
  public final android.widget.ImageButton doneButton;
  /**
   * Created once and attached in the 0x4 pass. Example: callback5 carries id 1 and goes on
   * addTextButton, so a click there tracks changeTextClicked and posts addTextEvent.
   */
  public final android.view.View.OnClickListener callback1;
  public final android.view.View.OnClickListener callback2;
  public final android.view.View.OnClickListener callback3;
  public final android.view.View.OnClickListener callback4;
  public final android.view.View.OnClickListener callback5;
  public final android.view.View.OnClickListener callback6;
  /**
   * Starts with every bit set; the constructor replaces it with 0x4 before the first pass.
   */
  public long mDirtyFlags = -1L;

  /**
   * Nine slots, indices 0 to 8, cover the highest index the private constructor reads.
   */
  public ActivityTextAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityTextAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only one observed field: photo, in registration slot 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[8], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.evrimex.textimageview.TextImageView) bindings[4]);
    this.rootCoordinator.setTag(null);
    this.addTextButton = (android.widget.Button) bindings[1];
    this.addTextButton.setTag(null);
    this.fontButton = (android.widget.Button) bindings[2];
    this.fontButton.setTag(null);
    this.colorButton = (android.widget.Button) bindings[3];
    this.colorButton.setTag(null);
    this.closeButton = (android.widget.ImageButton) bindings[5];
    this.closeButton.setTag(null);
    this.cancelButton = (android.widget.ImageButton) bindings[6];
    this.cancelButton.setTag(null);
    this.doneButton = (android.widget.ImageButton) bindings[7];
    this.doneButton.setTag(null);
    this.textImageView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The second argument is the sourceId that onClick switches on, and it does not follow the
    // callback number: callback5 carries 1.
    this.callback1 = new app.ui.listener.ClickListener(this, 5);
    this.callback2 = new app.ui.listener.ClickListener(this, 6);
    this.callback3 = new app.ui.listener.ClickListener(this, 3);
    this.callback4 = new app.ui.listener.ClickListener(this, 4);
    this.callback5 = new app.ui.listener.ClickListener(this, 1);
    this.callback6 = new app.ui.listener.ClickListener(this, 2);
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Assigns 0x4 and drops other pending bits. Because 0x7 includes 0x4, the photo is still re-read
   * along with the one-time setup.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * True while any bit waits, including a 0x4 whose pass has not yet run.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 9 is accepted; others return false.
    if (9 == variableId) {
      setViewModel((app.editor.viewmodel.FontsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Accepts null. The 0x2 bit makes the next pass move the photo observer to the new model's
   * LiveData, or drop it when null is given; 9 is the same id that setVariable accepts.
   */
  @Override
  public void setViewModel(@androidx.annotation.Nullable app.editor.viewmodel.FontsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * Only slot 0 is ever registered, so any other localFieldId returns false and triggers no
   * rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPhoto((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPhoto(androidx.lifecycle.MutableLiveData ViewModelPhoto, int fieldId) {
    // Only fieldId 0 sets the photo bit; any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Example: a photo change gives 0x1, which passes the 0x7 tests and reloads the photo, but fails
   * the 0x4 test, so listeners and icons are left as they are.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock so that changes made during the pass set fresh bits for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.editor.viewmodel.FontsViewModel viewModel = this.viewModel;
    LiveData viewModelPhoto = null;
    app.model.Photo viewModelPhotoGetValue = null;

    // Every bit is in 0x7, so any change, including the initial pass, re-reads photo and
    // re-applies it to textImageView.
    if ((dirtyFlags & 0x7L) != 0) {


      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read ViewModel.photo
          viewModelPhoto = viewModel.photo;
        }
        // Passing null drops the observer left by a previous model.
        updateLiveDataRegistration(0, viewModelPhoto);
        if (viewModelPhoto != null) {
          viewModelPhotoGetValue = (app.model.Photo) viewModelPhoto.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Runs only on the 0x4 pass, so listeners, typefaces and icons are fixed afterwards.
      Helpers.loadTypeface(this.addTextButton, "fonts/Roboto-Light.ttf");
      this.addTextButton.setOnClickListener(callback5);
      Helpers.setTopIcon(this.addTextButton, R.drawable.ic_font_text, this.addTextButton);
      Helpers.loadTypeface(this.fontButton, "fonts/Roboto-Light.ttf");
      this.fontButton.setOnClickListener(callback6);
      Helpers.setTopIcon(this.fontButton, R.drawable.ic_font_font, this.fontButton);
      Helpers.loadTypeface(this.colorButton, "fonts/Roboto-Light.ttf");
      this.colorButton.setOnClickListener(callback3);
      Helpers.setTopIcon(this.colorButton, R.drawable.ic_font_color, this.colorButton);
      this.closeButton.setOnClickListener(callback4);
      this.cancelButton.setOnClickListener(callback1);
      this.doneButton.setOnClickListener(callback2);
    }
    // Uses the same 0x7 mask as the read, so the photo loaded is the one read in this pass, or
    // null when there is no model or no value.
    if ((dirtyFlags & 0x7L) != 0) {

      Helpers.loadPhoto(this.textImageView, viewModelPhotoGetValue);
    }
  }

  /**
   * The model is copied into a local once, so a setViewModel during this call does not change
   * which model receives the event.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg) {
    app.editor.viewmodel.FontsViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;




    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no model attached, every click is dropped.
    if (viewModelJavaLangObjectNull) {





        // Ids by view: addTextButton 1, fontButton 2, colorButton 3, closeButton 4,
        // cancelButton 5, doneButton 6. Ids 4 and 5 both fire cancelEvent, and only ids 1, 2
        // and 3 are tracked.
        switch(sourceId) {
            case 5: {





                Helpers.postAction(viewModel.cancelEvent);
                break;
            }
            case 3: {
                viewModel.userTracker.trackEvent("changeTextColorClicked");
                Helpers.postAction(viewModel.colorEvent);
                break;
            }
            case 4: {
                Helpers.postAction(viewModel.cancelEvent);
                break;
            }
            case 1: {
                viewModel.userTracker.trackEvent("changeTextClicked");
                Helpers.postAction(viewModel.addTextEvent);
                break;
            }
            case 6: {
                Helpers.postAction(viewModel.doneEvent);
                break;
            }
            case 2: {
                viewModel.userTracker.trackEvent("changeTypefaceClicked");
                // Unlike the other cases this posts a value: the model's fonts field handed to
                // fontsEvent.
                Helpers.postValue(viewModel.fontsEvent, viewModel.fonts);
                break;
            }

        }
    }
  }
}
