package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.PickOptionsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  @Test
  fun launcherStartsMainScreenWhoseButtonsPostTheirEvents() {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(launch.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, launch).setup().get()
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    val binding = DataBindingUtil.getBinding<PickOptionsBinding>(root)!!
    assertEquals("Camera", binding.cameraButton.text.toString())

    binding.cameraButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)

    binding.galleryButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val pick = shadowOf(activity).nextStartedActivityForResult.intent
    assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)

    binding.libraryButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(PhotoGalleryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
  }
}
