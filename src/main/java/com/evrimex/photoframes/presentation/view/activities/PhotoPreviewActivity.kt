/*
 * Shows a photo being edited and sends the user on to the frame, effect and text editors, to
 * sharing, to a purchase flow and to ads, all driven by events from the shared save view model.
 * onCreate wires observers to those events before inflating the data-bound layout. onStart then
 * takes the photo from the view model, from an image shared by another app, or from the launching
 * intent, and may open frame selection once. Each editor answers through onActivityResult, which
 * writes its result into the current Photo, while the saved-state methods carry the photo and a
 * navigation flag across recreation.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.ui.binding.ActivityPhotoPreviewBinding
import app.di.Injectable
import app.model.Photo
import app.monetization.AdManager
import app.monetization.BillingManager
import app.monetization.PhotoNavigator
import app.ui.textadjust.BaseActivity
import app.editor.viewmodel.PhotoSaveViewModel as PhotoViewModel
import app.editor.viewmodel.SavingStateObserver

import com.android.billingclient.api.BillingFlowParams
import com.evrimex.foodphotoframes.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import app.util.Helpers.observeAction
import app.util.Helpers.observeValue
import app.util.Helpers.postValue

import io.reactivex.schedulers.Schedulers

import okio.buffer
import okio.sink
import okio.source

import java.io.File
import java.io.IOException

import javax.inject.Inject

class PhotoPreviewActivity : BaseActivity(), Injectable {

    @Inject
    lateinit var navigator: PhotoNavigator

    @Inject
    lateinit var adHelper: AdManager

    @Inject
    lateinit var inApp: BillingManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PhotoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it outlives configuration changes and
        // later onStart calls find its photo already set.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PhotoViewModel::class.java)
        observeAction(this, viewModel.finishEvent) {
            // The interstitial is shown only once it has finished loading
            val interstitialLoaded = adHelper.interstitialAd.isLoaded
            if (interstitialLoaded) adHelper.interstitialAd.show()
        }
        observeAction(this, viewModel.openGalleryEvent) {
            val skuDetails = inApp.skuDetails
            // Without loaded SKU details the event does nothing; the billing flow starts only once
            // details exist.
            if (skuDetails != null) {
                inApp.billingClient.launchBillingFlow(
                    this,
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                )
            }
        }
        observeValue(this, viewModel.openFramesEvent) { photo ->
            val intent = Intent(this, FrameSelectionActivity::class.java)
            intent.putExtra(EXTRA_PHOTO, photo)
            // The request codes 2, 1 and 4 used here must match the branches of the when in
            // onActivityResult.
            startActivityForResult(intent, 2)
        }
        observeValue(this, viewModel.openEffectsEvent) { photo ->
            val intent = Intent(this, EffectAdjustActivity::class.java)
            intent.putExtra(EXTRA_PHOTO, photo)
            startActivityForResult(intent, 1)
        }
        observeValue(this, viewModel.openTextEvent) { photo ->
            val intent = Intent(this, TextAdjustActivity::class.java)
            intent.putExtra(EXTRA_PHOTO, photo)
            startActivityForResult(intent, 4)
        }
        // Only ActivityNotFoundException is caught, in which case a toast is shown instead of a
        // chooser.
        observeValue(this, viewModel.savedPathEvent) { path: String ->
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/jpeg"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The saved image is shared through the picker library's file provider
                val authority = "$packageName.easyphotopicker.fileprovider"
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, authority, File(path)))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.no_image_chooser, Toast.LENGTH_LONG).show()
            }
        }
        observeAction(this, viewModel.showSavedEvent) { Toast.makeText(this, R.string.image_saved, Toast.LENGTH_LONG).show() }
        // The caller receives RESULT_CANCELED before this activity closes.
        observeAction(this, viewModel.retryEvent) { setResult(RESULT_CANCELED); finish() }
        // LiveData delivers values only once the activity is started, so the container exists by
        // then even though the layout is inflated below. Views are removed first in both branches,
        // so the container never holds more than one banner, and a fresh banner is built each time
        // saving ends.
        viewModel.isSaving.observe(this, Observer { isSaving ->
            val adContainer = findViewById<LinearLayout>(R.id.ad_container)
            if (isSaving) {
                adContainer.removeAllViews()
            } else {
                adContainer.removeAllViews()
                val adView = AdView(this)
                adView.adUnitId = adHelper.bannerAdUnitId
                adView.adSize = AdSize.SMART_BANNER
                adView.loadAd(adHelper.adRequest)
                adContainer.addView(adView)
            }
        })
        val binding = DataBindingUtil.setContentView<ActivityPhotoPreviewBinding>(this, R.layout.activity_photo_preview)
        binding.lifecycleOwner = this
        binding.imageOptionsModel = viewModel
        binding.executePendingBindings()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, as are results that arrive while the view
        // model has no photo.
        if (resultCode == RESULT_OK) {
            val result = data!!
            val photo = viewModel.photo.value ?: return
            // The path of any earlier save is dropped because the photo is about to change.
            viewModel.savedPath = null
            when (requestCode) {
                1 -> photo.effect = result.getParcelableExtra("result")
                2 -> {
                    photo.frame = result.getParcelableExtra("frame")!!
                    // Missing extras fall back to no scaling (1) and no rotation (0).
                    photo.frameScale = result.getFloatExtra("scale", 1f)
                    photo.frameOrigin = result.getParcelableExtra("position")!!
                    photo.frameRotation = result.getFloatExtra("rotation", 0f)
                    photo.frameRotationCenter = result.getParcelableExtra("rotation_center")!!
                }
                4 -> photo.texts = result.getParcelableArrayListExtra("text")!!
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A later onStart keeps the photo already being edited. An image shared from another app
        // is copied into the cache first. If the copy fails with an IOException, the activity
        // finishes and onStart returns before the view model is touched.
        val source = viewModel.photo.value ?: if (intent.action == Intent.ACTION_SEND) {
            try {
                Photo(copyImageToCache())
            } catch (e: IOException) {
                finish()
                return
            }
        } else intent.getParcelableExtra<Photo>(EXTRA_PHOTO)!!
        // Frame selection opens by itself only when nothing is loading, the photo has no frame and
        // it did not come from the library.
        val fromLibrary = intent.getBooleanExtra(EXTRA_FROM_LIBRARY, false)
        viewModel.photo.value = source
        if (!viewModel.isLoading && source.frame == null && !fromLibrary) {
            postValue(viewModel.openFramesEvent, source)
            // Setting isLoading keeps frame selection from opening again on later onStart calls
            // for the same view model.
            viewModel.isLoading = true
        }
        // The previous subscription is disposed first, so repeated onStart calls do not stack
        // observers on removeAdsPurchased.
        viewModel.disposable.dispose()
        viewModel.disposable = viewModel.inApp.removeAdsPurchased
            .subscribeOn(Schedulers.io())
            .subscribe(SavingStateObserver(viewModel))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_PHOTO, viewModel.photo.value)
        // hasNavigated is stored under the showedAd key and read back under the same key in
        // onRestoreInstanceState.
        outState.putBoolean(EXTRA_SHOWED_AD, viewModel.hasNavigated)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.photo.value = savedInstanceState.getParcelable(EXTRA_PHOTO)
        viewModel.hasNavigated = savedInstanceState.getBoolean(EXTRA_SHOWED_AD)
        // After restoration isLoading is true, so the next onStart does not open frame selection
        // again.
        viewModel.isLoading = true
    }

    private fun copyImageToCache(): String {
        // The cache file name is fixed, so each shared image overwrites the previous copy.
        val file = File(cacheDir, "input.jpg")
        // A null stream from the resolver is turned into an IOException instead of being written.
        val input = contentResolver.openInputStream(intent.getParcelableExtra<Uri>(EXTRA_STREAM)!!)
            ?: throw IOException()
        // Both streams are closed, also when the copy fails partway.
        input.use { file.sink().buffer().use { output -> output.writeAll(input.source()) } }
        return file.absolutePath
    }

    companion object {
        /**
         * EXTRA_FROM_LIBRARY is public so that launching code can set it. The other keys are
         * private, and EXTRA_STREAM is only an alias of Intent.EXTRA_STREAM.
         */
        const val EXTRA_FROM_LIBRARY = "from_library"
        private const val EXTRA_PHOTO = "photo"
        private const val EXTRA_SHOWED_AD = "showedAd"
        private const val EXTRA_STREAM = Intent.EXTRA_STREAM
    }
}
