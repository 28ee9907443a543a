/*
 * Runs the effect picker screen under Robolectric with a real JPEG and checks its list, slider,
 * preview and returned result. One test picks Brightness, slides it and applies. The other removes
 * an existing effect, then cancels a second instance through the title.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.assets.EffectCatalog
import app.bindingOf
import app.waitUntil
import app.withJpeg
import app.assets.effects.BrightnessEffect
import app.assets.effects.HueEffect
import app.editor.viewmodel.EffectsViewModel
import app.model.Photo
import app.model.PhotoEffect
import app.ui.binding.ActivityEffectAdjustBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EffectAdjustActivityTest {

  /** Starts the screen as the preview does (request 1, the photo under "photo"). */
  private fun start(effect: PhotoEffect?): Pair<Activity, ActivityEffectAdjustBindingImpl> {
    val app = RuntimeEnvironment.getApplication()
    // A 200 x 150 JPEG in the app's files folder, rewritten on every start.
    val file = File(app.filesDir, "photo.jpg").withJpeg(200, 150)
    val intent = Intent(app, EffectAdjustActivity::class.java).putExtra("photo", Photo(file.absolutePath, effect = effect))
    val activity = Robolectric.buildActivity(EffectAdjustActivity::class.java, intent).setup().get()
    val binding = bindingOf<ActivityEffectAdjustBindingImpl>(activity)
    // A view holder at position 1 means the list has been filled past the placeholder.
    waitUntil { binding.recycler.findViewHolderForAdapterPosition(1) != null }
    return activity to binding
  }

  private fun tapItem(binding: ActivityEffectAdjustBindingImpl, position: Int) {
    binding.recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    // Idling runs what the click posted to the main thread before the asserts read the state.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun pickingBrightnessAndSlidingReturnsTheAdjustedEffect() {
    val (activity, binding) = start(null)
    val viewModel = binding.viewModel
    val items = viewModel.items.value!!
    // the "none" placeholder, then the catalog's 14 effects; with no effect the placeholder is selected
    assertEquals(listOf(null) + EffectCatalog().effects.map { it.getType() }, items.map { it.getEffect()?.getType() })
    // Fourteen false entries, one for each catalog effect after the placeholder.
    assertEquals(listOf(true) + List(14) { false }, items.map { it.selected.get() })
    assertEquals(View.INVISIBLE, binding.slider.visibility)

    tapItem(binding, 1)
    assertEquals(listOf(false, true), items.take(2).map { it.selected.get() })
    // A freshly picked Brightness shows the slider at 0.75.
    assertEquals(View.VISIBLE to 0.75f, binding.slider.visibility to binding.slider.value)
    // the large preview loads the photo with the effect into the hidden image, then shows it
    waitUntil { binding.image2.alpha == 1f }
    assertNotNull(binding.image2.drawable)

    binding.slider.value = 0.25f
    // Right after the slider moves, the effect still holds 0.75; the new value arrives only after
    // the looper runs, hence the wait.
    assertEquals(BrightnessEffect(0.75f), viewModel.selectedItem.value!!.getEffect())
    waitUntil { viewModel.selectedItem.value!!.getEffect() == BrightnessEffect(0.25f) }

    binding.applyLabel.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    // The applied effect comes back under "result" with the slider's value.
    assertEquals(BrightnessEffect(0.25f), shadowOf(activity).resultIntent.getParcelableExtra<PhotoEffect>("result"))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun choosingTheOriginalRemovesTheEffectAndTheTitleCancels() {
    val (activity, binding) = start(HueEffect(0.6f))
    // the photo's effect is selected by type, the slider at its value
    val items = binding.viewModel.items.value!!
    // The selection is compared by type, not by value.
    assertEquals(listOf(HueEffect().getType()), items.filter { it.selected.get() }.map { it.getEffect()?.getType() })
    assertEquals(0.6f, binding.slider.value)

    tapItem(binding, 0)
    assertTrue(binding.viewModel.selectedItem.value is EffectsViewModel.PlaceholderItem)
    assertEquals(View.INVISIBLE, binding.slider.visibility)
    binding.applyLabel.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    // Applying the placeholder still gives RESULT_OK, with no effect under "result".
    assertNull(shadowOf(activity).resultIntent.getParcelableExtra<PhotoEffect>("result"))

    // A fresh activity with the same photo, so the cancel path starts from the same state.
    val (other, otherBinding) = start(HueEffect(0.6f))
    otherBinding.titleLabel.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    assertTrue(other.isFinishing)
  }
}
