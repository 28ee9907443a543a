/*
 * Screen for placing a photo inside a frame, passed in as the "photo" and "frame" extras. Both go
 * into the view model, which the layout binds to, and its events end the screen. On apply, the
 * frame is returned with the FramedImageView's current offset, scale, rotation and rotation
 * center. Each of these is read from the view when apply fires.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evrimex.foodphotoframes.R
import com.evrimex.framedimageview.FramedImageView
import app.ui.binding.ActivityFrameAdjustBinding
import app.di.Injectable
import app.model.Frame
import app.model.Photo
import app.ui.textadjust.BaseActivity
import app.editor.viewmodel.PhotoStateViewModel as FrameAdjustViewModel
import app.util.Helpers.observeAction
import javax.inject.Inject

class FrameAdjustActivity : BaseActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both extras are required; a missing one throws on first access in onCreate.
     */
    private val photo: Lazy<Photo> = lazy { intent.getParcelableExtra("photo")!! }
    private val frame: Lazy<Frame> = lazy { intent.getParcelableExtra("frame")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel =
            ViewModelProvider(this, viewModelFactory).get(FrameAdjustViewModel::class.java)

        observeAction(this, viewModel.cancelEvent) {
            setResult(RESULT_CANCELED)
            finish()
        }

        // The geometry is read from the view at apply time, so it reflects the user's last
        // adjustment; the caller reads it back under these five keys.
        observeAction(this, viewModel.applyEvent) {
            val intent = Intent()
            intent.putExtra("frame", frame.value)
            intent.putExtra("position", findViewById<FramedImageView>(R.id.framedImageView).offset)
            intent.putExtra("scale", findViewById<FramedImageView>(R.id.framedImageView).scale)
            intent.putExtra("rotation", findViewById<FramedImageView>(R.id.framedImageView).rotation)
            intent.putExtra("rotation_center", findViewById<FramedImageView>(R.id.framedImageView).rotationCenter)
            setResult(RESULT_OK, intent)
            finish()
        }
        val binding: ActivityFrameAdjustBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_frame_adjust)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Inside with, plain this.photo and this.frame are the view model's fields; the qualified
        // this@FrameAdjustActivity reaches the activity's lazy extras of the same names.
        with(viewModel) {
            this.photo.value = this@FrameAdjustActivity.photo.value
            this.frame.value = this@FrameAdjustActivity.frame.value
        }

        // Applies the freshly set values to the views immediately.
        binding.executePendingBindings()
    }
}
