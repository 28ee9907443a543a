/*
 * Screen for choosing an effect for one photo and, for value effects, its intensity, which returns
 * the choice to the caller. The view model holds the effect list, the selected item and a subject
 * fed by the slider. The activity observes the view model's selection and its events, then seeds
 * the selection from the incoming photo. The subject reaches EffectIntensityObserver only after a
 * 200 ms pause. Every selection or item change redraws the photo by crossfading between two
 * stacked image views.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evrimex.foodphotoframes.R
import com.google.android.material.slider.Slider
import app.ui.binding.ActivityEffectAdjustBinding
import app.di.Injectable
import app.model.Photo
import app.model.ValueEffect
import app.monetization.PhotoNavigator
import app.ui.textadjust.BaseActivity
import app.editor.viewmodel.EffectIntensityObserver
import app.editor.viewmodel.EffectItemsConsumer
import app.editor.viewmodel.EffectsViewModel as EffectAdjustViewModel
import app.feature.usecase.LoggingSubscriber
import app.util.Helpers.loadPhotoWithEffect
import app.util.Helpers.observeAction
import app.util.Helpers.observeValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EffectAdjustActivity : BaseActivity(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var navigator: PhotoNavigator

    private lateinit var viewModel: EffectAdjustViewModel

    /**
     * The "photo" extra is required; if it is missing, the first access (in onCreate) throws a
     * NullPointerException.
     */
    private val photo: Lazy<Photo> = lazy { intent.getParcelableExtra("photo")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(EffectAdjustViewModel::class.java)

        // The callback is removed from every listed item and attached only to the newly selected
        // one, so only property changes on the current selection trigger a redraw.
        viewModel.selectedItem.observe(this, Observer {
            crossfadeImages()
            viewModel.items.value?.forEach {
                it.removeOnPropertyChangedCallback(listChangeCallback)
            }
            it.addOnPropertyChangedCallback(listChangeCallback)
        })


        // Cancel finishes without any result data.
        observeAction(this, viewModel.cancelEvent) {
            setResult(RESULT_CANCELED)
            finish()
        }


        // The applied effect is returned under "result".
        observeValue(this, viewModel.applyEvent) {
            val intent = Intent()
            intent.putExtra("result", it)
            setResult(RESULT_OK, intent)
            finish()
        }
        // Clearing the effect still returns RESULT_OK, with an explicit null under "result", so
        // the caller can tell it apart from a cancel; the cast selects the Parcelable overload of
        // putExtra.
        observeAction(this, viewModel.noEffectEvent) {
            val intent = Intent()
            intent.putExtra("result", null as Parcelable?)
            setResult(RESULT_OK, intent)
            finish()
        }

        // The slider is shown only for a ValueEffect and starts at its value; INVISIBLE keeps its
        // layout space. sliderListener ignores fromUser, so a change the slider reports for this
        // set value is also pushed to the subject.
        viewModel.selectedItem.observe(this, Observer {
            val slider: Slider = findViewById(R.id.slider)
            val effect = it.getEffect()
            if (effect is ValueEffect) {
                slider.visibility = View.VISIBLE
                slider.value = effect.value
            } else
                slider.visibility = View.INVISIBLE
        })

        val binding: ActivityEffectAdjustBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_effect_adjust)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Data binding variable ids: 3 for the list item, 9 for the view model extra
        binding.items = ItemBinding.of<EffectAdjustViewModel.Item>(3, R.layout.list_cell_effect)
            .bindExtra(9, viewModel)
        // Forces the bindings to apply now instead of on the next frame.
        binding.executePendingBindings()

        // An existing effect on the photo becomes the initial selection, otherwise a
        // PlaceholderItem. LiveData delivers this to the observers above once the activity is
        // started.
        photo.value.let {
            viewModel.photo.value = it
            viewModel.selectedItem.value =
                it.effect?.let { EffectAdjustViewModel.EffectItem(it) }
                    ?: EffectAdjustViewModel.PlaceholderItem()
        }

        // The list loads on the io scheduler and is handed to EffectItemsConsumer on the main
        // thread; LoggingSubscriber wraps it.
        viewModel.getEffectsList(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoggingSubscriber(EffectItemsConsumer(viewModel)))

        // The view model can outlive a recreated activity, so the earlier subscription is disposed
        // before a new one replaces it; otherwise slider values would reach two observers.
        viewModel.disposable.dispose()
        // Debounce keeps only the last value after 200 ms of quiet; for example, 0.2, 0.4, 0.6
        // sent 50 ms apart deliver just 0.6.
        viewModel.disposable = viewModel.subject
            .subscribeOn(Schedulers.computation())
            .debounce(200L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EffectIntensityObserver(viewModel))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Draws the photo once at startup, before the selection observers are delivered.
        crossfadeImages()
        binding.slider.addOnChangeListener(sliderListener)
    }

    /**
     * Detaches the listeners this activity registered on the slider and the items.
     */
    override fun onDestroy() {
        val slider: Slider = findViewById(R.id.slider)
        slider.removeOnChangeListener(sliderListener)

        viewModel.items.value?.forEach {
            it.removeOnPropertyChangedCallback(listChangeCallback)
        }

        super.onDestroy()
    }

    private val sliderListener = object : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            viewModel.subject.onNext(value)
        }
    }

    private val listChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            crossfadeImages()
        }
    }

    private fun crossfadeImages() {
        val image1: ImageView = findViewById(R.id.image1)
        // Whichever view is visible (alpha above 0) is hidden and the other is loaded. For
        // example, if image1 has alpha 1, the effect loads into image2. Then image2 becomes 1 and
        // image1 becomes 0, and the alphas change only after the load completes.
        val (toShowImageView, toHideImageView) = if (image1.alpha > 0) {
            findViewById<ImageView>(R.id.image2) to findViewById<ImageView>(R.id.image1)
        } else {
            findViewById<ImageView>(R.id.image1) to findViewById<ImageView>(R.id.image2)
        }
        loadPhotoWithEffect(toShowImageView, photo.value, viewModel.selectedItem.value?.getEffect()).subscribe {
            toShowImageView.alpha = 1f
            toHideImageView.alpha = 0f
        }
    }
}
