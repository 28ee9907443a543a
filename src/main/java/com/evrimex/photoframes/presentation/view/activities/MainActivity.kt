/*
 * Runs the main picker screen and turns the view model's camera, gallery and library events into
 * actions: the first two open an EasyImage picker, and the third starts PhotoGalleryActivity. A
 * picked image comes back through onActivityResult, is wrapped in a Photo and handed to the view
 * model's photoEvent. This activity observes photoEvent and opens the photo preview. easyImage and
 * viewModel are lateinit and are set in onCreate, which the lifecycle runs before any activity
 * result is delivered.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ActivityMainBinding
import app.di.Injectable
import app.model.Photo
import app.monetization.PhotoNavigator
import app.ui.textadjust.BaseActivity
import app.editor.viewmodel.ActionsViewModel as MainViewModel
import com.evrimex.foodphotoframes.R
import app.util.Helpers.observeAction
import app.util.Helpers.observeValue
import app.util.Helpers.postValue
import app.util.logd
import javax.inject.Inject
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class MainActivity : BaseActivity(), Injectable {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigator: PhotoNavigator
    lateinit var easyImage: EasyImage
    lateinit var viewModel: MainViewModel


    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // EasyImage reads the request code and result itself and calls the callback only for a
        // pick it recognises; other results go no further.
        easyImage.handleActivityResult(requestCode, resultCode, intent, this,
                object : DefaultCallback() {
                    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>,
                                                    source: MediaSource) {
                        // Only the first picked file is used. If the array is empty or the file
                        // has no path, nothing is logged or posted, so no preview opens.
                        val option = imageFiles.getOrNull(0)
                        val absolutePath = option?.file?.absolutePath
                        absolutePath?.let { viewModel.logd("onImagePicked $absolutePath") }
                        // The preview is not opened here; the Photo goes to photoEvent, and the
                        // observer registered in onCreate opens it.
                        absolutePath?.let { postValue(viewModel.photoEvent, Photo(absolutePath)) }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        easyImage = EasyImage.Builder(applicationContext).build()
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(MainViewModel::class.java)
        // Each launcher keeps this activity and reads its easyImage only when invoked, so
        // easyImage has to be built above before any event can fire.
        observeAction(this, viewModel.cameraEvent, PickerLauncher(0, this))
        observeAction(this, viewModel.galleryEvent, PickerLauncher(1, this))
        // Passes false to openPhotoPreview, while PhotoGalleryActivity passes true for photos
        // chosen from its list.
        observeValue(this, viewModel.photoEvent, { navigator.openPhotoPreview(this, it, false) })
        observeAction(this, viewModel.libraryEvent, PickerLauncher(2, this))
        val binding: ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // The lifecycle owner lets the layout's observable expressions follow this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.setPickerModel(viewModel)
        binding.executePendingBindings()
    }

    // kind 0 takes a camera picture, 1 picks from the gallery, 2 opens the saved photos
    class PickerLauncher(
        private val kind: Int,
        private val activity: MainActivity
    ) : ()-> Unit {
        /**
         * A kind outside 0 to 2 matches no branch, so invoke does nothing.
         */
        override fun invoke() { when (kind) {
            0 -> with(activity.easyImage) {
                openCameraForImage(activity)
            }
            1 -> with(activity.easyImage) {
                openGallery(activity)
            }
            2 -> {
                activity.startActivity(
                    Intent(activity, PhotoGalleryActivity::class.java)
                )
            }
        } }

    }
}
