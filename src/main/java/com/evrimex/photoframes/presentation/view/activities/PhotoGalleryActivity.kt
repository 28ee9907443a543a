/*
 * Shows the list of saved photos and handles taps and delete requests coming from it. onCreate
 * routes the view model's photoClickEvent to the photo preview and its pendingDeleteAction to a
 * confirmation dialog. It then binds the layout and gives each list cell the view model as an
 * extra. onResume fetches the list again on the io scheduler each time the screen comes to the
 * front and passes the result to PhotosListConsumer inside a LoggingSubscriber.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ActivityPhotoGalleryBinding
import app.di.Injectable
import app.feature.usecase.LoggingSubscriber
import app.model.Photo
import app.monetization.PhotoNavigator
import app.ui.textadjust.BaseActivity
import app.ui.textadjust.RunIfTrueConsumer
import app.dialog.MessageDialogEmitter
import app.editor.viewmodel.PhotosListConsumer
import app.editor.viewmodel.PhotosViewModel
import com.evrimex.foodphotoframes.R
import app.util.Helpers.observeValue
import io.reactivex.schedulers.Schedulers
import io.reactivex.Maybe
import javax.inject.Inject
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PhotoGalleryActivity : BaseActivity(), Injectable {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigator: PhotoNavigator
    lateinit var viewModel: PhotosViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(PhotosViewModel::class.java)
        observeValue(this, viewModel.photoClickEvent, { navigator.openPhotoPreview(this, it, true) })
        // A pending delete is not run straight away. The action is given to RunIfTrueConsumer,
        // which receives the result of the delete-title dialog.
        observeValue(this, viewModel.pendingDeleteAction,
                { action: () -> Unit ->
                    Maybe.create(MessageDialogEmitter(this, R.string.dialog_delete_title))
                            .subscribe(RunIfTrueConsumer(action))
                })
        val binding: ActivityPhotoGalleryBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_gallery)

        binding.lifecycleOwner = this
        binding.setListModel(viewModel)
        binding.setItemBinder(
            ItemBinding.of<Photo>(5, R.layout.list_cell_photo)
                    .bindExtra(9, viewModel)
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, so the list is loaded again whenever
        // this screen returns from another activity, such as the preview.
        viewModel.getPhotosList
                .invoke(Unit)
                .subscribeOn(Schedulers.io())
                .subscribe(LoggingSubscriber(PhotosListConsumer(viewModel)))
    }
}
