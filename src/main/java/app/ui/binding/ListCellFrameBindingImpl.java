/*
 * Binds one frame row. It shows the frame's image, shows the view model's current photo with its
 * effects and texts in a second image, and turns a card tap into a selection event. setVariable
 * stores the view model or the frame, sets a dirty bit and requests a pass. A change to the
 * observed photo LiveData arrives through onFieldChange and sets bit 1. executeBindings takes and
 * clears the bits under the lock and redoes only the parts whose bits are set. onClick reads the
 * same two fields at tap time.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.effects.transform.ApplyEffects;
import app.editor.viewmodel.FramesViewModel;
import app.ui.listener.ClickListener;
import app.model.Frame;
import app.model.Photo;
import app.effects.GlideApp;
import app.util.Helpers;
import com.google.android.material.card.MaterialCardView;
import kotlin.jvm.internal.Intrinsics;

public class ListCellFrameBindingImpl extends ListCellFrameBinding implements ClickListener.ClickCallback {

    /**
     * Bits: 1 the view model's photo changed, 2 view model set, 4 frame set, 8 first bind. The
     * constructor replaces the initial value with 8.
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;

    public final android.view.View.OnClickListener cardClickListener;

    public final ImageView photoImage;

    public ListCellFrameBindingImpl(DataBindingComponent component, View root) {
        // Three views are mapped: index 0 is the card, 1 the second image, and 2 the image handed
        // to the base class.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    // Receives the layout's views, mapped once by the public constructor
    private ListCellFrameBindingImpl(DataBindingComponent component, View root, Object[] views) {
        // One local field is reserved: slot 0, where executeBindings registers the view model's
        // photo LiveData.
        super(component, root, 1, (ImageView) views[2]);
        this.frameImage.setTag(null);

        cardView = (MaterialCardView) views[0];
        cardView.setTag(null);
        photoImage = (ImageView) views[1];
        photoImage.setTag(null);

        // Tagging the root lets this binding be found again from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 is passed to onClick, which does not switch on it because the card is the
        // only clickable view.
        cardClickListener = new ClickListener(this, 1);

        // Setting only bit 8 makes the first pass bind the click listener, the frame image and the
        // photo image together.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits are replaced rather than OR-ed, and bit 8 alone is enough: 8 & 0xb, 8 & 0xc and
            // 8 & 0x8 are all non-zero, so every part of the row is redone.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    // Variable ids: 9 is the view model, 3 is the frame
    @Override
    public boolean setVariable(int id, Object variable) {
        // Any other id returns false, so the caller can tell the variable was not taken.
        boolean b = false;
        if (9 == id) {
            viewModel = (FramesViewModel) variable;
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;
            }
            notifyPropertyChanged(9);
            // This requests a pass rather than binding here. The bits set by each call build up
            // until that pass takes and clears them.
            super.requestRebind();
            b = true;
        } else if (3 == id) {
            frame = (Frame) variable;
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
            b = true;
        }
        return b;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The click is dropped unless a view model is bound and its photo has a current value. The
        // tracking event is sent before the selection event is posted.
        FramesViewModel _viewModel = viewModel;
        Frame _frame = frame;
        boolean _viewModelJavaLangObjectNull = (_viewModel) != null;
        if (_viewModelJavaLangObjectNull) {
            if (_viewModel == null) {
                throw null;
            }
            // A frame must be set before the card is tapped, because a null frame or a null view
            // throws here.
            Intrinsics.checkNotNullParameter(_frame, "frame");
            Intrinsics.checkNotNullParameter(view, "view");
            Photo photo = _viewModel.photo.getValue();
            if (photo != null) {
                _viewModel.userTracker.trackEventWithParam("framePicked", "path", photo.path);
                // The selection event carries the photo, the row's frame and the tapped card view.
                // postValue wraps it in a new holder for each tap.
                Helpers.postValue(_viewModel.frameSelectEvent, new kotlin.Triple<>(photo, _frame, view));
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives mid-pass marks the
        // binding dirty again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FramesViewModel frameViewModel = viewModel;
        final Frame frame = this.frame;
        Photo photo = null;
        // 0xb is bits 1, 2 and 8: the photo is reread when it changes, when the view model is
        // replaced, or on the first pass.
        final long dirtyFlags_0xBL = dirtyFlags & 0xbL;
        if (dirtyFlags_0xBL != 0) {

            LiveData<Photo> photoLiveData = null;
            if (frameViewModel != null) {
                // read viewModel.photo
                photoLiveData = frameViewModel.photo;
            }
            // Local field 0 is the one that onFieldChange maps to onChangeViewModelPhoto.
            updateLiveDataRegistration(0, photoLiveData);


            if (photoLiveData != null) {
                // read the current value of viewModel.photo
                photo = photoLiveData.getValue();
            }
        }
        // 0xc is bits 4 and 8: the frame image is redrawn when the frame is set or on the first
        // pass.
        if ((dirtyFlags & 0xcL) != 0) {
            // Helpers.loadFrame returns at once on a null frame, so a pass without a frame leaves
            // the image view as it was.
            Helpers.loadFrame(this.frameImage, frame);
        }
        // The listener never changes, so it is set only on the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(cardClickListener);
        }
        // This uses the same 0xb mask as the read above, so photo is null here only when the
        // LiveData is missing or has no value, never because the read was skipped. For example,
        // only bit 4 set gives 4 & 0xb = 0, so a new frame leaves the photo image alone.
        if ((dirtyFlags & 0xbL) != 0) {
            ImageView view = this.photoImage;
            // With no current photo, the second image is left as it was.
            if (photo != null) {
                // Effects are applied to this copy, while the request still loads the original
                // photo's image source.
                Photo framelessPhoto = photo.copy(photo.path, null, null, null, null, null, photo.getEffect(), photo.getTexts());
                Context context = view.getContext();
                // DiskCacheStrategy.ALL lets Glide cache both the decoded source and the
                // transformed result. dontAnimate shows the bitmap without a cross-fade.
                GlideApp.with(view).asBitmap().load(photo.getFileUri()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new ApplyEffects(context, framelessPhoto)).into(view);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a change that has not been bound yet.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the view model's photo, is observed. Other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhoto((MutableLiveData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhoto(MutableLiveData viewModelPhoto, int fieldId) {
        // Only field id 0 marks the photo dirty. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;
            }
            // Returning true tells the binding that a field changed, so a pass is requested for
            // the new bit.
            return true;
        }
        return false;
    }
}
