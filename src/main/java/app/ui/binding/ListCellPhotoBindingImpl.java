/*
 * Binds one gallery photo. The image shows the photo, a tap reports the photo and posts it as a
 * click event, and a long press posts a delete action for it. setVariable stores the photo (id 5)
 * or the view model (id 9) and sets bit 2 or bit 1. executeBindings clears the bits and reloads
 * the image only on a full pass or for a new photo. Both listeners feed onClick, which reads the
 * current fields at tap time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ClickListener;
import app.ui.listener.LongClickListener;
import app.editor.viewmodel.DeletePhotoAction;
import app.editor.viewmodel.PhotosViewModel;
import app.model.Photo;
import app.util.Helpers;

public class ListCellPhotoBindingImpl extends ListCellPhotoBinding
    implements ClickListener.ClickCallback, LongClickListener.LongClickCallback {
  public final View.OnClickListener onPhotoClick;

  public final View.OnLongClickListener onPhotoLongClick;
  public final ImageView photoImage;
  public final ConstraintLayout photoRoot;
  public long dirtyFlags;

  public ListCellPhotoBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
  }

  // views holds the layout's bound views, indexed by binding position
  private ListCellPhotoBindingImpl(DataBindingComponent component, View root, Object[] views) {
    // Zero local fields means no LiveData is observed here, so onFieldChange never has anything to
    // mark.
    super(component, root, 0);
    // Every bit is set while the views are wired up. The value is then narrowed to 4 below.
    this.dirtyFlags = -1L;
    this.photoRoot = (ConstraintLayout) views[0];
    this.photoRoot.setTag(null);
    this.photoImage = (ImageView) views[1];
    this.photoImage.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Click uses id 2 and long click uses id 1. Both land in the same onClick.
    this.onPhotoClick = new ClickListener(this, 2);
    this.onPhotoLongClick = new LongClickListener(this, 1);
    synchronized (this) {
      // Bit 4 is the first pass, bit 2 is the photo, and bit 1 is the view model.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (5 == variableId) {
      this.photo = (Photo) variable;
      synchronized (this) {
        // For example, a new photo sets bit 2, and 2 & 0x6 is non-zero, so the next pass reloads
        // the image.
        this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
    } else if (9 == variableId) {
      this.viewModel = (PhotosViewModel) variable;
      synchronized (this) {
        // A new view model sets only bit 1, and no mask in executeBindings tests that bit. onClick
        // still picks up the new value at the next tap.
        this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(9);
      super.requestRebind();
    } else {
      return false;
    }
    return true;
  }

  // Handles both the click and the long click on the photo
  @Override
  public final void onClick(int id, View view) {
    PhotosViewModel viewModel = this.viewModel;
    Photo photo = this.photo;
    // The photo is posted as it is and may be null if it was never set. Nothing happens without a
    // view model.
    if (viewModel != null) {
      if (id == 1) {
        // Long press, id 1: the delete action carries the view model and the photo, and nothing is
        // tracked.
        Helpers.postValue(viewModel.pendingDeleteAction, new DeletePhotoAction(viewModel, photo));
      } else {
        // Any other id, here the plain click with id 2, is tracked before the photo is posted.
        viewModel.userTracker.trackEvent("photoInGalleryClicked");
        Helpers.postValue(viewModel.photoClickEvent, photo);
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
    Photo photo = this.photo;
    // Listeners are attached only on the first pass.
    if ((dirtyFlags & 4) != 0) {
      this.photoImage.setOnLongClickListener(this.onPhotoLongClick);
      this.photoImage.setOnClickListener(this.onPhotoClick);
    }
    // 0x6 rebinds the image on the first pass or when the photo changes. A view-model change alone
    // leaves the image untouched.
    if ((0x6L & dirtyFlags) != 0) {
      // Helpers.loadPhoto returns on a null photo, so clearing the photo leaves the last image in
      // place.
      Helpers.loadPhoto(this.photoImage, photo);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
