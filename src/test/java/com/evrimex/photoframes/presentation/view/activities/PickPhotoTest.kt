package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.model.Photo
import app.ui.binding.PickOptionsBinding
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickPhotoTest {

  private val app = RuntimeEnvironment.getApplication()
  private val bytes = ByteArrayOutputStream().also {
    Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
  }.toByteArray()

  // FileProvider keeps the roots of the first data folder it saw in a static cache; each test has its own.
  @Before @After
  fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
  }

  private fun startMain(): Pair<Activity, PickOptionsBinding> {
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(launch.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, launch).setup().get()
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    return activity to DataBindingUtil.getBinding<PickOptionsBinding>(root)!!
  }

  private fun press(activity: Activity, button: Button): Intent {
    button.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(activity).nextStartedActivity
  }

  // Hands the result back and returns the photo of the preview it opened, or null if none opened.
  private fun result(activity: Activity, request: Intent, code: Int, data: Intent?): Photo? {
    shadowOf(activity).receiveResult(request, code, data)
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(activity).nextStartedActivity ?: return null
    assertEquals(PhotoPreviewActivity::class.java.name, started.component!!.className)
    return started.getParcelableExtra("photo")
  }

  @Test
  fun galleryPickOpensPreviewWithACopyOfThePickedImageAndCancelOpensNothing() {
    val (activity, binding) = startMain()
    val picked = File(app.filesDir, "picked.jpg").apply { writeBytes(bytes) }
    val uri = FileProvider.getUriForFile(app, "${app.packageName}.easyphotopicker.fileprovider", picked)
    assertEquals("content", uri.scheme)

    assertNull(result(activity, press(activity, binding.galleryButton), Activity.RESULT_CANCELED, null))

    val photo = result(activity, press(activity, binding.galleryButton), Activity.RESULT_OK, Intent().setData(uri))!!
    assertArrayEquals(bytes, File(photo.path).readBytes())
  }

  @Test
  fun cameraPictureOpensPreviewWithTheFileTheCameraWrote() {
    val (activity, binding) = startMain()
    val capture = press(activity, binding.cameraButton)
    val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    app.contentResolver.openOutputStream(output)!!.use { it.write(bytes) }

    val photo = result(activity, capture, Activity.RESULT_OK, null)!!
    assertArrayEquals(bytes, File(photo.path).readBytes())
  }
}
