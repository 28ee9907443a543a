/*
 * Tests start the app's launcher activity the way Android does, from the package's launch intent.
 * They press the Camera, Gallery and Library buttons and check the intents each one starts. They
 * then send picker and camera results back and check that PhotoPreviewActivity opens with a file
 * that holds the exact image bytes. forgetFileProviderRoots runs before and after every test,
 * since these tests build FileProvider URIs.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import androidx.core.content.FileProvider
import app.bindingOf
import app.forgetFileProviderRoots
import app.model.Photo
import app.ui.binding.ActivityMainBindingImpl
import app.withJpeg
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
class MainActivityTest {

  private val app = RuntimeEnvironment.getApplication()
  /**
   * An 8 x 6 JPEG is written once per test instance; its bytes are the reference every copied file
   * is compared against.
   */
  private val bytes = File(app.cacheDir, "image.jpg").withJpeg(8, 6).readBytes()

  @Before @After fun forgetRoots() = forgetFileProviderRoots()

  /** Started as Android starts the manifest's launcher activity. */
  private fun startMain(): Pair<Activity, ActivityMainBindingImpl> {
    // The launcher is found from the manifest through the package manager, and the !! fails the
    // test if no launch intent exists.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(launch.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, launch).setup().get()
    // bindingOf takes its binding type from the declared return type, ActivityMainBindingImpl.
    return activity to bindingOf(activity)
  }

  private fun press(activity: Activity, button: Button): Intent {
    // After the click, idling the looper delivers any posted events; nextStartedActivity then
    // takes the intent off Robolectric's queue, so each press reads only its own start.
    button.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(activity).nextStartedActivity
  }

  // Hands the result back and returns the photo of the preview it opened, or null if none opened.
  private fun result(activity: Activity, request: Intent, code: Int, data: Intent?): Photo? {
    // receiveResult matches the result to the request by the intent that press returned.
    shadowOf(activity).receiveResult(request, code, data)
    shadowOf(Looper.getMainLooper()).idle()
    // An empty queue means the result opened nothing, which is the expected outcome for a cancel.
    val started = shadowOf(activity).nextStartedActivity ?: return null
    assertEquals(PhotoPreviewActivity::class.java.name, started.component!!.className)
    return started.getParcelableExtra("photo")
  }

  @Test
  fun launcherStartsMainScreenWhoseButtonsPostTheirEvents() {
    val (activity, binding) = startMain()
    assertEquals("Camera", binding.cameraButton.text.toString())
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, press(activity, binding.cameraButton).action)
    val pick = press(activity, binding.galleryButton)
    // The gallery picker asks for any image type through ACTION_GET_CONTENT.
    assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
    assertEquals(PhotoGalleryActivity::class.java.name, press(activity, binding.libraryButton).component!!.className)
  }

  @Test
  fun galleryPickOpensPreviewWithACopyOfThePickedImageAndCancelOpensNothing() {
    val (activity, binding) = startMain()
    val picked = File(app.filesDir, "picked.jpg").apply { writeBytes(bytes) }
    // The authority is the package name plus ".easyphotopicker.fileprovider";
    // FileProvider.getUriForFile throws if the file lies outside that provider's configured roots.
    val uri = FileProvider.getUriForFile(app, "${app.packageName}.easyphotopicker.fileprovider", picked)

    // A cancelled pick with no data opens no preview.
    assertNull(result(activity, press(activity, binding.galleryButton), Activity.RESULT_CANCELED, null))

    val photo = result(activity, press(activity, binding.galleryButton), Activity.RESULT_OK, Intent().setData(uri))!!
    // Comparing bytes, not URIs or paths, shows the preview's file is a full copy of the picked
    // image.
    assertArrayEquals(bytes, File(photo.path).readBytes())
  }

  @Test
  fun cameraPictureOpensPreviewWithTheFileTheCameraWrote() {
    val (activity, binding) = startMain()
    val capture = press(activity, binding.cameraButton)
    // The test writes the image into the EXTRA_OUTPUT URI, as a camera app does before it returns
    // RESULT_OK with no data.
    app.contentResolver.openOutputStream(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(bytes) }

    // The camera result carries no data intent, so the activity must find the image through the
    // output it asked for.
    val photo = result(activity, capture, Activity.RESULT_OK, null)!!
    assertArrayEquals(bytes, File(photo.path).readBytes())
  }
}
