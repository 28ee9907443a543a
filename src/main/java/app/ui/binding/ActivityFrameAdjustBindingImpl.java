/*
 * Binds a PhotoStateViewModel to a framed image view and three clickable views. Setting the view
 * model, or a change in its photo or frame LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits, registers both LiveData again in slots 0 and 1
 * and, only when both values are present, loads the photo with its effects into a target that also
 * receives the decoded frame bitmap. Taps on close, title and apply reach onClick through
 * ClickListener ids and post cancel or apply events.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ClickListener;
import app.editor.viewmodel.PhotoStateViewModel;
import app.effects.GlideRequest;
import app.effects.transform.ApplyEffects;
import app.model.Frame;
import app.model.Photo;
import app.view.loader.FramedImageTarget;
import app.effects.GlideApp;
import app.util.Helpers;
import com.evrimex.framedimageview.FramedImageView;

public class ActivityFrameAdjustBindingImpl extends ActivityFrameAdjustBinding implements ClickListener.ClickCallback {
  /**
   * Slot 2; a tap on it posts the same cancel event as a tap on the title.
   */
  public final ImageButton closeButton;

  public final TextView applyLabel;

  public final View.OnClickListener onCloseClick;

  public final View.OnClickListener onApplyClick;

  public final View.OnClickListener onTitleClick;

  /**
   * Pending-work bits; after construction they are touched only under synchronized(this), and each
   * executeBindings clears them first.
   */
  public long dirtyFlags;

  public final TextView titleLabel;

  public ActivityFrameAdjustBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No ids are mapped, so all five slots are tagged views: 0 root, 1 framed image, 2 close, 3
    // title, 4 apply.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  // views holds the layout's bound views, indexed by binding position
  private ActivityFrameAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Two local fields are the photo and frame LiveData, registered in slots 0 and 1 in
    // executeBindings.
    super(bindingComponent, root, 2, (FramedImageView) views[1]);
    // -1 covers construction. It is then narrowed to 8, the first-pass bit for listeners and
    // fonts.
    this.dirtyFlags = -1L;
    this.framedImage.setTag(null);
    this.imageRoot = (CoordinatorLayout) views[0];
    this.imageRoot.setTag(null);
    this.closeButton = (ImageButton) views[2];
    this.closeButton.setTag(null);
    this.titleLabel = (TextView) views[3];
    this.titleLabel.setTag(null);
    this.applyLabel = (TextView) views[4];
    this.applyLabel.setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding on the root return this
    // instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Close is id 1, title id 2 and subtitle id 3; onClick switches on these.
    this.onCloseClick = new ClickListener(this, 1);
    this.onTitleClick = new ClickListener(this, 2);
    this.onApplyClick = new ClickListener(this, 3);
    synchronized (this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  /**
   * Slot 0, the root; it is assigned in the constructor like the other final view fields.
   */
  public final CoordinatorLayout imageRoot;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 alone is enough: 8 & 0xf is nonzero, so the image reloads and listeners and fonts
      // are set again.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 9 is accepted; any other id returns false.
    if (9 == variableId) {
      PhotoStateViewModel viewModel = (PhotoStateViewModel) variable;
      setViewModel(viewModel);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(PhotoStateViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 4 is the view model, bits 1 and 2 are the photo and frame LiveData, and bit 8 is the
      // first pass. 0xf covers all of them.
      dirtyFlags |= 4L;
    }
    // Observers are notified before the pass is scheduled; several setter calls merge into one
    // pass.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void onClick(int id, View view) {
    switch (id) {
      default:
        return;
      case 3:
        PhotoStateViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // The apply event carries no value; only the event itself is posted.
          Helpers.postAction(viewModel.applyEvent);
        }
        return;
      // Title and close share the cancel path; with no view model set, both are ignored.
      case 2:
        PhotoStateViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
          Helpers.postAction(viewModel2.cancelEvent);
        }
        return;
      case 1:
        PhotoStateViewModel viewModel3 = this.viewModel;
        if (viewModel3 != null) {
          Helpers.postAction(viewModel3.cancelEvent);
        }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the bits under the lock keeps any bits set during this pass for the
      // next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Both stay null unless the view model and its LiveData exist and hold values.
    Frame frame = null;
    Photo photo = null;
    final PhotoStateViewModel viewModel = this.viewModel;
    // Any of the four bits enters here; for example, a frame-only change (2) still reads the photo
    // again, because the load needs both values.
    if ((0xfL & dirtyFlags) != 0) {
      final LiveData<Photo> _liveData = viewModel != null ? viewModel.photo : null;
      final LiveData<Frame> _liveData2 = viewModel != null ? viewModel.frame : null;
      // Slots 0 and 1 must match the cases in onFieldChange, so photo and frame updates trigger a
      // rebind.
      updateLiveDataRegistration(0, _liveData);
      updateLiveDataRegistration(1, _liveData2);

      if (_liveData != null) {
        photo = _liveData.getValue();
      }
      if (_liveData2 != null) {
        frame = _liveData2.getValue();
      }
    }
    if ((0xfL & dirtyFlags) != 0) {
      FramedImageView framedImage = this.framedImage;
      // Loads the photo with its effects into the view and lays the frame bitmap over it
      if (photo != null && frame != null) {
        Context context = framedImage.getContext();
        // The frame bitmap is produced fresh on every pass that loads, before the request is
        // built.
        Bitmap frameBitmap = Helpers.decodeFrame(context, frame);
        Context transformContext = framedImage.getContext();
        // The copy keeps path, effect and texts and passes null for the five arguments between
        // them, so the transform works from those three values.
        Photo photoCopy = photo.copy(photo.path, null, null, null, null, null, photo.getEffect(), photo.getTexts());
        FramedImageTarget target = new FramedImageTarget(framedImage, frameBitmap, framedImage);
        // The photo is loaded by file URI as a bitmap with no animation; ApplyEffects runs on the
        // decoded bitmap before the target gets it.
        GlideApp.with(framedImage).asBitmap().load(photo.getFileUri()).dontAnimate()
            .transform(new ApplyEffects(transformContext, photoCopy)).into(target);
      }
    }
    // This runs only on the first pass, so listeners and fonts are attached once.
    if ((dirtyFlags & 8) != 0) {
      this.closeButton.setOnClickListener(this.onCloseClick);
      this.titleLabel.setOnClickListener(this.onTitleClick);
      Helpers.loadTypeface(this.titleLabel, "fonts/Roboto-Bold.ttf");
      this.applyLabel.setOnClickListener(this.onApplyClick);
      Helpers.loadTypeface(this.applyLabel, "fonts/Roboto-Bold.ttf");
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or invalidateAll until the next pass clears the bits.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    switch (localFieldId) {
      // Only fieldId 0 sets a bit. Other field ids return false and cause no rebind.
      case 1:
        // Slot 1 is the frame LiveData; a change to it sets bit 2.
        MutableLiveData frameData = (MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 2L;
            changed = true;
          }
        }
        return changed;
      case 0:
        // Slot 0 is the photo LiveData; a change to it sets bit 1.
        MutableLiveData photoData = (MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 1L;
            changed = true;
          }
        }
        return changed;
    }
    return false;
  }
}
