/*
 * Lets the user add, edit, recolor and restyle texts on a text image view, then hands them back to
 * the caller as an activity result. onCreate attaches FontsViewModel event observers that open
 * dialogs built as Rx sources, binds the layout, and then calls drawTexts, which waits for a
 * usable view size before drawing the photo's existing texts or a default one. Each new text-input
 * dialog first disposes the subscription held in pendingDisposable. Done converts every drawn text
 * to a PhotoText and returns the list under the "text" extra. Cancel returns RESULT_CANCELED with
 * no data.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.di.Injectable
import app.editor.viewmodel.FontsListConsumer
import app.editor.viewmodel.FontsViewModel
import app.feature.usecase.LoggingSubscriber
import app.model.Photo
import app.model.PhotoText
import app.monetization.Analytics
import app.monetization.PhotoNavigator
import app.dialog.ColorPickerEmitter
import app.dialog.ItemListDialog
import app.dialog.TextInputDialog
import app.ui.binding.ActivityTextAdjustBinding
import app.ui.textadjust.ActivityTextConsumer
import app.ui.textadjust.BaseActivity
import app.ui.textadjust.ColorConsumer
import app.ui.textadjust.TypefaceConsumer
import textimage.DrawnText
import com.evrimex.foodphotoframes.R
import com.evrimex.textimageview.TextImageView
import com.google.android.material.snackbar.Snackbar
import app.util.Helpers.observeAction
import app.util.Helpers.observeValue
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import javax.inject.Inject

class TextAdjustActivity : BaseActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: PhotoNavigator
    @Inject
    lateinit var analytics: Analytics

    /**
     * Read on first access, which happens in onCreate; the !! throws if the launching intent has
     * no "photo" extra.
     */
    private val photo: Photo by lazy {
        intent.getParcelableExtra<Photo>("photo")!!
    }

    // Disposable to handle the user input
    private var pendingDisposable: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The view model gets its event observers in apply and its initial state in also, and is
        // then handed to the binding below.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(FontsViewModel::class.java).apply {
            observeAction(this@TextAdjustActivity, cancelEvent) {
                setResult(RESULT_CANCELED)
                finish()
            }
            observeAction(this@TextAdjustActivity,
                addTextEvent) {
                // Disposing before reassigning means an earlier text dialog's subscription cannot
                // still deliver text once a new dialog is opened.
                pendingDisposable.dispose()
                pendingDisposable = Observable.create(TextInputDialog(this@TextAdjustActivity, getString(R.string.text_default_text)))
                    .subscribe(ActivityTextConsumer(this@TextAdjustActivity))
            }
            observeAction(this@TextAdjustActivity,
                doneEvent) {
                // The font is recovered by loading each entry's typeface and comparing it with the
                // drawn one. blockingFirst waits for each load in turn, and a text that matches no
                // font gets a null font.
                val texts = findViewById<TextImageView>(R.id.textimageview).texts.map { drawnText ->
                    PhotoText(
                        drawnText.text,
                        drawnText.textSize,
                        drawnText.position,
                        drawnText.scaleFactor,
                        drawnText.color,
                        fonts.firstOrNull { fontFace ->
                            fontFace.loadTypeface(assets).blockingFirst() == drawnText.typeface
                        },
                        drawnText.rotation)
                }

                val returnIntent = Intent()
                // putParcelableArrayListExtra takes an ArrayList, so the mapped list is copied
                // into one.
                returnIntent.putParcelableArrayListExtra("text", ArrayList(texts))
                setResult(RESULT_OK, returnIntent)
                finish()
            }
            observeValue(
                this@TextAdjustActivity,
                fontsEvent
            ) { fonts ->
                val init = findViewById<TextImageView>(R.id.textimageview).selected?.text ?: getString(R.string.text_default_text)
                Observable.create(ItemListDialog(init, fonts.toMutableList(), this@TextAdjustActivity))
                    .subscribe(TypefaceConsumer(this@TextAdjustActivity))
            }
            observeAction(this@TextAdjustActivity,
                colorEvent) {
                // Starts the picker at the selected text's color, or at the default text color
                // when nothing is selected.
                val init = findViewById<TextImageView>(R.id.textimageview).selected?.color ?: ContextCompat.getColor(this@TextAdjustActivity, R.color.drawnTextDefaultColor)
                Maybe.create(ColorPickerEmitter(this@TextAdjustActivity, init))
                    .subscribe(ColorConsumer(this@TextAdjustActivity))
            }
        }.also {
            // The view model gets the photo with no texts; the original texts stay on this
            // activity's photo and are drawn by drawTexts.
            it.photo.value = photo.copy(texts = emptyList())
            // FontsListConsumer receives the loaded fonts together with this view model.
            it.fontList.invoke(Unit).subscribe(LoggingSubscriber(FontsListConsumer(it)))
        }
        val binding = DataBindingUtil.setContentView<ActivityTextAdjustBinding>(this, R.layout.activity_text_adjust).apply {
            // Needed so bound LiveData values update the views while the activity is active.
            lifecycleOwner = this@TextAdjustActivity
            this.viewModel = viewModel
            textImageView.listener = object : TextImageView.Listener {
                override fun onTextClick(selected: DrawnText) {
                    pendingDisposable.dispose()
                    // The previous dialog subscription is disposed first, as for the add-text
                    // event.
                    pendingDisposable =
                        Observable.create(TextInputDialog(this@TextAdjustActivity, selected.text)).subscribe(
                            Consumer<String> {
                                val view = findViewById<TextImageView>(R.id.textimageview)
                                // If nothing is selected when the dialog emits, the entered text
                                // is dropped.
                                view.selectedItem?.apply {
                                    text = it
                                    view.updateText(this)
                                }
                            }
                        )
                }

                override fun onTextsChanged(texts: List<DrawnText>) {}
            }
        }
        // Applies the bindings now instead of on the next frame, so the view model is bound before
        // texts are drawn.
        binding.executePendingBindings()

        Snackbar.make(binding.rootCoordinator, R.string.text_hint_text, Snackbar.LENGTH_LONG).show()

        drawTexts()
    }

    // Retries after layout until the view is large enough to place texts
    private fun drawTexts() {
        // Before the first layout the width is 0, and a height no larger than the delete area also
        // triggers a retry. post re-runs this check after the next layout pass.
        if (findViewById<TextImageView>(R.id.textimageview).measuredWidth == 0 || findViewById<TextImageView>(R.id.textimageview).measuredHeight <= resources.getDimensionPixelSize(R.dimen.tiv_delete_area_height)) {
            findViewById<TextImageView>(R.id.textimageview).post { drawTexts() }
        } else {
            if (photo.texts.isEmpty()) {
                applyText(getString(R.string.text_default_text))
            } else {
                // For each stored text, the setters between addText and commitText configure that
                // newly added text, in the same way applyText does.
                photo.texts.forEach {
                    findViewById<TextImageView>(R.id.textimageview).addText(it.text)
                    findViewById<TextImageView>(R.id.textimageview).setTextColor(it.color)
                    // A text with no font passes a null typeface to the view.
                    findViewById<TextImageView>(R.id.textimageview).setTypeface(it.fontface?.loadTypeface(assets)?.blockingFirst())
                    findViewById<TextImageView>(R.id.textimageview).setPosition(it.position)
                    findViewById<TextImageView>(R.id.textimageview).setScaleFactor(it.scaleFactor)
                    findViewById<TextImageView>(R.id.textimageview).setRotationDegrees(it.rotation)
                    findViewById<TextImageView>(R.id.textimageview).commitText()
                }
            }
        }
    }

    /**
     * Adds a text in the default color with no typeface set and commits it at once.
     */
    internal fun applyText(text: String) {
        findViewById<TextImageView>(R.id.textimageview).addText(text)
        findViewById<TextImageView>(R.id.textimageview).setTextColor(ContextCompat.getColor(this@TextAdjustActivity, R.color.drawnTextDefaultColor))
        findViewById<TextImageView>(R.id.textimageview).commitText()
    }
}
