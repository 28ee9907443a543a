/*
 * Connects a photo preview layout's views to a PhotoSaveViewModel. The constructor collects twelve
 * views, builds seven click listeners and schedules a first pass with only the static-setup bit
 * set. The model setter and the LiveData observer callbacks OR bits into mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits, re-reads
 * and re-observes only the LiveData the bits select, then pushes the photo, loading and saving
 * state into the views. Clicks reach onClick with the id each ClickListener was built with, and
 * are forwarded to the model only while one is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.util.Helpers;

/**
 * Binds the edit toolbar layout to a PhotoSaveViewModel. The bits of mDirtyFlags are 0x1 photo,
 * 0x2 loading, 0x4 isSaving, 0x8 the model itself and 0x10 the one-time static setup. For example,
 * 0x1a = 0x10 | 0x8 | 0x2.
 */
public class ActivityPhotoPreviewBindingLandImpl extends ActivityPhotoPreviewBinding implements app.ui.listener.ClickListener.ClickCallback {
  /**
   * Tells mapBindings which slot each id-only view goes into; views carrying binding tags are
   * placed by their tags instead.
   */
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The buttons container has no binding expression, so it gets the fixed slot 11 in the
    // 12-entry bindings array.
    sViewsWithIds.put(com.evrimex.foodphotoframes.R.id.buttons, 11);
  }
  /**
   * Filled once in the private constructor from fixed slots of the bindings array. The slot index
   * in each cast, not the field order, decides which view a field holds.
   */
  public final android.widget.Button saveButton;
  public final android.widget.ImageButton removeAdsButton;
  public final android.widget.Button framesButton;
  public final android.widget.Button textButton;
  public final android.widget.Button effectsButton;
  public final android.widget.ImageView previewImage;
  public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
  public final android.widget.ImageButton closeButton;
  /**
   * Created once in the constructor, but attached to views only in the 0x10 pass of
   * executeBindings. Each forwards to onClick with its own id.
   */
  public final android.view.View.OnClickListener callback1;
  public final android.view.View.OnClickListener callback2;
  public final android.view.View.OnClickListener callback3;
  public final android.view.View.OnClickListener callback4;
  public final android.view.View.OnClickListener callback5;
  public final android.view.View.OnClickListener callback6;
  public final android.view.View.OnClickListener callback7;
  /**
   * Starts with every bit set; the constructor narrows it to 0x10 before the first bind.
   */
  public long mDirtyFlags = -1L;

  public ActivityPhotoPreviewBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 12 is the number of view slots, indices 0 to 11. Every cast in the private constructor
    // indexes into this array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  /**
   * Casts each slot to a view type. If the layout puts a different view type in a slot,
   * construction fails here with a ClassCastException.
   */
  private ActivityPhotoPreviewBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed fields, matching registration slots 0 to 2 used in
    // executeBindings and onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[11], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (android.widget.ImageButton) bindings[9]);
    this.actionButtons.setTag(null);
    this.coordinator.setTag(null);
    this.saveButton = (android.widget.Button) bindings[1];
    this.saveButton.setTag(null);
    this.removeAdsButton = (android.widget.ImageButton) bindings[10];
    this.removeAdsButton.setTag(null);
    this.framesButton = (android.widget.Button) bindings[2];
    this.framesButton.setTag(null);
    this.textButton = (android.widget.Button) bindings[3];
    this.textButton.setTag(null);
    this.effectsButton = (android.widget.Button) bindings[4];
    this.effectsButton.setTag(null);
    this.previewImage = (android.widget.ImageView) bindings[6];
    this.previewImage.setTag(null);
    this.loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[7];
    this.loadingIndicator.setTag(null);
    this.closeButton = (android.widget.ImageButton) bindings[8];
    this.closeButton.setTag(null);
    this.shareButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The second argument is the sourceId that onClick switches on, and it does not follow the
    // callback field number: callback1 carries 5 and callback3 carries 1. The id, not the field or
    // view name, picks the action.
    this.callback1 = new app.ui.listener.ClickListener(this, 5);
    this.callback2 = new app.ui.listener.ClickListener(this, 3);
    this.callback3 = new app.ui.listener.ClickListener(this, 1);
    this.callback4 = new app.ui.listener.ClickListener(this, 6);
    this.callback5 = new app.ui.listener.ClickListener(this, 4);
    this.callback6 = new app.ui.listener.ClickListener(this, 2);
    this.callback7 = new app.ui.listener.ClickListener(this, 7);
    synchronized(this) {
        // Only the static-setup bit is set here. The first pass still runs every model-derived
        // block, because each sub-mask includes 0x10.
        mDirtyFlags = 0x10L;
    }
    // Schedules executeBindings rather than running it, so hasPendingBindings reports true until
    // that pass clears the 0x10 bit.
    requestRebind();
  }

  /**
   * Assigns 0x10 instead of OR-ing it, which drops other pending bits. Everything is still redone,
   * because every mask in executeBindings contains 0x10; this also re-attaches the listeners and
   * reloads the typefaces and icons.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, including the initial 0x10, counts as pending.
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
    // Only variable id 5 is accepted. Any other id returns false and leaves the binding untouched.
    if (5 == variableId) {
      setImageOptionsModel((app.editor.viewmodel.PhotoSaveViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Accepts null without a check. requestRebind schedules a pass instead of running one, so the
   * bits from several calls made before it runs are merged into a single executeBindings.
   */
  @Override
  public void setImageOptionsModel(@androidx.annotation.Nullable app.editor.viewmodel.PhotoSaveViewModel ImageOptionsModel) {
    this.model = ImageOptionsModel;
    synchronized(this) {
      // 0x8 is part of every model-derived mask, so a new model, or null, re-reads photo, loading
      // and isSaving and moves their observer registrations.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 photo, 1 loading, 2
    // isSaving. Returning true marks the binding dirty so that a rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeImageOptionsModelPhoto((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeImageOptionsModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeImageOptionsModelIsSaving((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeImageOptionsModelPhoto(androidx.lifecycle.MutableLiveData ImageOptionsModelPhoto, int fieldId) {
    // Only fieldId 0 sets the photo bit; any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Uses the same rule as the photo handler but sets 0x2. Only the loading block and the indicator
   * update, both under mask 0x1a, react to that bit.
   */
  private boolean onChangeImageOptionsModelLoading(androidx.lifecycle.MutableLiveData ImageOptionsModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x4, which only mask 0x1c tests; that mask drives the visibility of actionButtons and
   * removeAdsButton.
   */
  private boolean onChangeImageOptionsModelIsSaving(androidx.lifecycle.MutableLiveData ImageOptionsModelIsSaving, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Each block runs when its mask shares a bit with the taken flags: 0x19 photo, 0x1a loading,
   * 0x1c isSaving and 0x10 static setup. Example: a loading change alone gives 0x2, so only the
   * loading read and the indicator update run. A new model gives 0x8, which matches all three
   * model masks but not the static block.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock so the work runs outside it. A change that arrives mid-pass
    // sets fresh bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults stand when the model or a LiveData is null. Each visibility int is applied
    // only under the same mask that computed it, so its starting 0 is never pushed without being
    // recomputed first.
    int imageOptionsModelLoadingViewVISIBLEViewGONE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelLoadingGetValue = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelIsSavingGetValue = false;
    LiveData imageOptionsModelPhoto = null;
    LiveData imageOptionsModelLoading = null;
    LiveData imageOptionsModelIsSaving = null;
    java.lang.Boolean imageOptionsModelLoadingGetValue = null;
    app.editor.viewmodel.PhotoSaveViewModel imageOptionsModel = this.model;
    java.lang.Boolean imageOptionsModelIsSavingGetValue = null;
    app.model.Photo imageOptionsModelPhotoGetValue = null;
    int imageOptionsModelIsSavingViewGONEViewVISIBLE = 0;

    // 0x1f is the union of all five bits, so this block is skipped only when nothing was pending.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 = 0x10 | 0x8 | 0x1: the static pass, a new model or a photo change.
      if ((dirtyFlags & 0x19L) != 0) {
        if (imageOptionsModel != null) {
          // read ImageOptionsModel.photo
          imageOptionsModelPhoto = imageOptionsModel.photo;
        }
        // Called even with null, so the LiveData of a previous model stops being observed when the
        // model is cleared or replaced.
        updateLiveDataRegistration(0, imageOptionsModelPhoto);
        // getValue returns the current value at once; a LiveData that was never given a value
        // yields null, and that null reaches loadPhoto.
        if (imageOptionsModelPhoto != null) {
          imageOptionsModelPhotoGetValue = (app.model.Photo) imageOptionsModelPhoto.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (imageOptionsModel != null) {
          // read ImageOptionsModel.loading
          imageOptionsModelLoading = imageOptionsModel.loading;
        }
        updateLiveDataRegistration(1, imageOptionsModelLoading);
        if (imageOptionsModelLoading != null) {
          imageOptionsModelLoadingGetValue = (java.lang.Boolean) imageOptionsModelLoading.getValue();
        }

        // A null model, a null LiveData or a null value all unbox to false, which leaves the
        // indicator GONE.
        androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(imageOptionsModelLoadingGetValue);
        if((dirtyFlags & 0x1aL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelLoadingGetValue) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }


        imageOptionsModelLoadingViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelLoadingGetValue ? View.VISIBLE : View.GONE;
      }
      // 0x1c = 0x10 | 0x8 | 0x4.
      if ((dirtyFlags & 0x1cL) != 0) {
        if (imageOptionsModel != null) {
          // read ImageOptionsModel.isSaving
          imageOptionsModelIsSaving = imageOptionsModel.isSaving;
        }
        updateLiveDataRegistration(2, imageOptionsModelIsSaving);
        if (imageOptionsModelIsSaving != null) {
          imageOptionsModelIsSavingGetValue = (java.lang.Boolean) imageOptionsModelIsSaving.getValue();
        }

        androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelIsSavingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(imageOptionsModelIsSavingGetValue);
        if((dirtyFlags & 0x1cL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelIsSavingGetValue) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }


        // Inverted: while saving, actionButtons and removeAdsButton are GONE. With false or null they
        // are VISIBLE.
        imageOptionsModelIsSavingViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxImageOptionsModelIsSavingGetValue ? View.GONE : View.VISIBLE;
      }
    }
    // Uses the same mask as the block that computed the value, so a pass that did not re-read
    // isSaving leaves both views' visibility unchanged.
    if ((dirtyFlags & 0x1cL) != 0) {

      // Both views take one value, so they are always shown or hidden together.
      this.actionButtons.setVisibility(imageOptionsModelIsSavingViewGONEViewVISIBLE);
      this.removeAdsButton.setVisibility(imageOptionsModelIsSavingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // Runs only on the 0x10 pass. In this layout each button's icon matches the action its id
      // selects, for example ic_frames on framesButton, which opens frames.
      Helpers.loadTypeface(this.saveButton, "fonts/Roboto-Light.ttf");
      this.saveButton.setOnClickListener(callback3);
      Helpers.setTopIcon(this.saveButton, com.evrimex.foodphotoframes.R.drawable.ic_save, this.saveButton);
      this.removeAdsButton.setOnClickListener(callback7);
      Helpers.loadTypeface(this.framesButton, "fonts/Roboto-Light.ttf");
      this.framesButton.setOnClickListener(callback6);
      Helpers.setTopIcon(this.framesButton, com.evrimex.foodphotoframes.R.drawable.ic_frames, this.framesButton);
      Helpers.loadTypeface(this.textButton, "fonts/Roboto-Light.ttf");
      this.textButton.setOnClickListener(callback2);
      Helpers.setTopIcon(this.textButton, com.evrimex.foodphotoframes.R.drawable.ic_font, this.textButton);
      Helpers.loadTypeface(this.effectsButton, "fonts/Roboto-Light.ttf");
      this.effectsButton.setOnClickListener(callback5);
      Helpers.setTopIcon(this.effectsButton, com.evrimex.foodphotoframes.R.drawable.ic_effects, this.effectsButton);
      this.closeButton.setOnClickListener(callback1);
      this.shareButton.setOnClickListener(callback4);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Also runs on the initial pass; with no model the call receives a null photo.
      Helpers.loadPhoto(this.previewImage, imageOptionsModelPhotoGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      this.loadingIndicator.setVisibility(imageOptionsModelLoadingViewVISIBLEViewGONE);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg) {
    // The model is copied into a local once, so every step of one click uses the same instance
    // even if the setter runs meanwhile.
    app.editor.viewmodel.PhotoSaveViewModel imageOptionsModel = this.model;
    // imageOptionsModel != null
    boolean imageOptionsModelJavaLangObjectNull = false;




    // With no model attached, every click is dropped without effect.
    imageOptionsModelJavaLangObjectNull = (imageOptionsModel) != (null);
    if (imageOptionsModelJavaLangObjectNull) {







        // Ids by view: saveButton 1 (save(false)), framesButton 2 (frames), textButton 3
        // (text), effectsButton 4 (effects), closeButton 5 (retryEvent), shareButton 6 (save(true)),
        // removeAdsButton 7 (openGalleryEvent).
        switch(sourceId) {
            case 5: {

                Helpers.postAction(imageOptionsModel.retryEvent);

                break;
            }
            // The text, effects and frames clicks call model methods and track nothing here,
            // unlike ids 1, 6 and 7.
            case 3: {
                imageOptionsModel.onTextClicked();
                break;
            }
            // Cases 1 and 6 both call save and differ only in the tracked event name and the flag:
            // false for saveButton, true for shareButton.
            case 1: {
                imageOptionsModel.userTracker.trackEvent("previewDoneClicked");
                imageOptionsModel.save(false);
                break;
            }
            case 6: {
                imageOptionsModel.userTracker.trackEvent("shareClicked");
                imageOptionsModel.save(true);
                break;
            }
            case 4: {
                imageOptionsModel.onEffectsClicked();
                break;
            }
            case 2: {
                imageOptionsModel.onFramesClicked();
                break;
            }
            case 7: {
                imageOptionsModel.userTracker.trackEvent("noAdsClicked");
                Helpers.postAction(imageOptionsModel.openGalleryEvent);

                break;
            }

        }
    }
  }
}
