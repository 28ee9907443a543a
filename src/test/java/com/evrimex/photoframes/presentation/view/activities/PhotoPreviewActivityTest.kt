/*
 * Tests PhotoPreviewActivity: save and share, how results from the frames, effects and text
 * screens fold into the photo, the frame picker opening once for a new photo, the ad banner
 * following purchase status, and images shared from another app. preview starts it with "photo"
 * and "from_library"; shared starts it with ACTION_SEND and an EXTRA_STREAM URI. photoFile writes
 * a 300 x 200 JPEG and size reads an image's dimensions. NoStreamProvider is the provider that
 * opens no stream.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.widget.LinearLayout
import app.assets.effects.SepiaToneEffect
import app.bindingOf
import app.forgetFileProviderRoots
import app.model.Frame
import app.model.Photo
import app.model.PhotoText
import app.ui.binding.ActivityPhotoPreviewBindingImpl
import app.waitUntil
import app.withJpeg
import b.c.a.a.o
import com.evrimex.foodphotoframes.R
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewActivityTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A saved image with this frame comes out at the frame's 250 x 250 size, not at the photo's 300
   * x 200.
   */
  private val square = Frame("frames/square/frame_1.png", false, false, true) // 250x250

  @Before @After fun forgetRoots() = forgetFileProviderRoots()

  /** A 300x200 JPEG of the test's own. */
  private fun photoFile() = File(app.cacheDir, "photo.jpg").withJpeg(300, 200).absolutePath

  /** Started as PhotoNavigator.openPhotoPreview starts it. */
  private fun preview(photo: Photo, fromLibrary: Boolean) = Robolectric.buildActivity(PhotoPreviewActivity::class.java,
    Intent(app, PhotoPreviewActivity::class.java).putExtra("photo", photo).putExtra("from_library", fromLibrary)).setup()

  private fun binding(activity: Activity) = bindingOf<ActivityPhotoPreviewBindingImpl>(activity)

  /**
   * With inJustDecodeBounds, decodeFile fills only outWidth and outHeight and returns no bitmap,
   * so size stays cheap.
   */
  private fun size(path: String) =
    BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(path, this) }.let { it.outWidth to it.outHeight }

  @Test
  fun saveWritesTheFramedJpegAndShowsToast_shareSendsItsContentUri() {
    val activity = preview(Photo(photoFile(), frame = square), true).get()
    binding(activity).saveButton.performClick()
    // Saving finishes asynchronously, so the test waits for the toast before it reads the file.
    waitUntil { ShadowToast.getLatestToast() != null }
    assertEquals(app.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())
    // single() fails unless exactly one file was written under filesDir/Pictures.
    val saved = File(app.filesDir, "Pictures").listFiles()!!.single()
    // The first two bytes must be the JPEG start-of-image marker.
    assertEquals("JPEG", listOf(0xFF.toByte(), 0xD8.toByte()), saved.readBytes().take(2))
    assertEquals("the frame's size", 250 to 250, size(saved.path))

    binding(activity).shareButton.performClick() // share (slot 9)
    // Sharing is asynchronous; peek waits without taking the intent off the queue, and the next
    // line takes it.
    waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
    val send = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_SEND, send.action)
    val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
    assertEquals("content", uri.scheme)
    // The content URI must resolve through the app's ContentResolver to the bytes of the saved
    // file.
    assertArrayEquals("the URI gives the saved file", saved.readBytes(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
  }

  @Test
  fun resultsFoldIntoThePhoto_savedPathIsReusedUntilOneDoes() {
    val path = photoFile()
    val activity = preview(Photo(path), true).get()
    val b = binding(activity)
    val model = b.model
    b.saveButton.performClick()
    waitUntil { ShadowToast.shownToastCount() == 1 }
    val first = File(model.savedPath!!)
    // Without a frame the saved image keeps the photo's own size.
    assertEquals("no frame: the photo fitted", 300 to 200, size(first.path))
    // The file is deleted so a second render would be visible: if the second save reused the path
    // without writing, the folder stays empty.
    first.delete()
    b.saveButton.performClick()
    waitUntil { ShadowToast.shownToastCount() == 2 }
    assertTrue("a second save reuses the saved path", first.parentFile!!.list()!!.isEmpty())

    val shadow = shadowOf(activity)
    b.framesButton.performClick()
    val frames = shadow.nextStartedActivityForResult
    // The frame picker is requested under code 2.
    assertEquals(2, frames.requestCode)
    val origin = PointF(0.1f, 0.2f)
    val centre = PointF(0.5f, 0.4f)
    shadow.receiveResult(frames.intent, Activity.RESULT_OK, Intent().putExtra("frame", square).putExtra("scale", 1.5f)
      .putExtra("position", origin).putExtra("rotation", 30f).putExtra("rotation_center", centre))
    // The frame, scale, position, rotation and rotation centre all fold into model.photo, in
    // Photo's positional order.
    assertEquals("frame result", Photo(path, square, 1.5f, origin, 30f, centre), model.photo.value)
    b.saveButton.performClick()
    waitUntil { ShadowToast.shownToastCount() == 3 }
    // After a result, save renders again, now with the square frame at 250 x 250.
    assertEquals("a result makes the next save render anew", 250 to 250, size(model.savedPath!!))

    b.effectsButton.performClick() // effects (slot 1)
    val effects = shadow.nextStartedActivityForResult
    assertEquals(1, effects.requestCode)
    // Effects come back under "result" for request 1.
    shadow.receiveResult(effects.intent, Activity.RESULT_OK, Intent().putExtra("result", SepiaToneEffect(0.7f)))
    assertEquals("effect set", SepiaToneEffect(0.7f), model.photo.value!!.effect)
    // A null "result" clears the effect.
    shadow.receiveResult(effects.intent, Activity.RESULT_OK, Intent().putExtra("result", null as SepiaToneEffect?))
    assertNull("effect cleared", model.photo.value!!.effect)

    b.textButton.performClick() // text (slot 2)
    val text = shadow.nextStartedActivityForResult
    assertEquals(4, text.requestCode)
    val texts = arrayListOf(PhotoText("Yum", 0.05f, PointF(0.2f, 0.3f), 1f, 0xFFFFFF, null, 0f))
    shadow.receiveResult(text.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("text", texts))
    // The text list from request 4 replaces the photo's texts as given.
    assertEquals("texts set", texts, model.photo.value!!.texts)
  }

  @Test
  fun newPhotoOpensFramePickerOnce_removeAdsBuysNothing_statusDrivesBanner_retryCancels() {
    // from_library false marks a new photo, so the frame picker opens without a tap.
    val controller = preview(Photo(photoFile()), false)
    val activity = controller.get()
    val shadow = shadowOf(activity)
    shadowOf(Looper.getMainLooper()).idle()
    val picker = shadow.nextStartedActivityForResult
    assertEquals(FrameSelectionActivity::class.java.name to 2, picker.intent.component!!.className to picker.requestCode)
    // A full pause-to-resume round trip must not start the picker a second time.
    controller.pause().stop().restart().start().resume()
    shadowOf(Looper.getMainLooper()).idle()
    assertNull("the frame picker opens only once", shadow.nextStartedActivityForResult)
    // Clearing the queue makes the later peeks see only what happens after this point.
    shadow.clearNextStartedActivities()

    binding(activity).removeAdsButton.performClick() // remove ads (slot 10)
    shadowOf(Looper.getMainLooper()).idle()
    // The remove-ads button starts no activity and leaves removeAdsPurchased without a value.
    assertNull("remove ads starts no purchase", shadow.peekNextStartedActivity())
    assertFalse("still unpaid", activity.inApp.removeAdsPurchased.hasValue())

    val ads = activity.findViewById<LinearLayout>(R.id.ad_container)
    // No banner exists before any purchase status arrives.
    assertEquals(0, ads.childCount)
    // An empty purchase list means unpaid, so exactly one AdView is added.
    activity.inApp.handlePurchases(emptyList())
    waitUntil { ads.childCount > 0 }
    assertTrue("not purchased: one banner", ads.childCount == 1 && ads.getChildAt(0) is AdView)
    // A purchase list whose JSON names remove_ads with purchaseState 1 must remove the banner.
    activity.inApp.handlePurchases(listOf(o("""{"productId":"remove_ads","purchaseState":1}""")))
    waitUntil { ads.childCount == 0 }

    binding(activity).closeButton.performClick() // close (slot 8)
    assertTrue("retry finishes", activity.isFinishing)
    // Close finishes the screen with RESULT_CANCELED.
    assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
  }

  /** Started as another app shares the image at the URI. */
  private fun shared(uri: Uri) = Robolectric.buildActivity(PhotoPreviewActivity::class.java,
    Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)).setup()

  @Test
  fun imageSharedFromAnotherAppIsCopiedAndOpened_editsOutliveARestart_noStreamFinishes() {
    val bytes = File(photoFile()).readBytes()
    val uri = Uri.parse("content://other.app/shared.jpg")
    // Robolectric's ContentResolver shadow serves these bytes for the other app's URI.
    shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
    val controller = shared(uri)
    val activity = controller.get()
    val photo = binding(activity).model.photo.value!!
    // The photo's path holds a copy of the shared bytes.
    assertArrayEquals(bytes, File(photo.path).readBytes())
    waitUntil { binding(activity).previewImage.drawable != null }

    // A shared image opens the frame picker, and its result here sets the square frame.
    val frames = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(frames.intent, Activity.RESULT_OK, Intent().putExtra("frame", square)
      .putExtra("position", PointF()).putExtra("rotation_center", PointF()))
    // The round trip stands for coming back from the frames screen; the frame set by the result
    // must still be on the photo.
    controller.pause().stop().restart().start().resume() // back from the frames screen
    assertEquals("the edited photo stays", square, binding(activity).model.photo.value!!.frame)

    // The provider is registered under the authority "no.stream", so the next URI resolves to it.
    Robolectric.setupContentProvider(NoStreamProvider::class.java, "no.stream")
    // Without a stream the activity must finish instead of crashing.
    assertTrue("no stream: finished, not crashed", shared(Uri.parse("content://no.stream/shared.jpg")).get().isFinishing)
  }
}

/** A provider with no stream for any URI, for which ContentResolver.openInputStream gives null. */
class NoStreamProvider : ContentProvider() {
  override fun onCreate() = true
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = null
  override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
  override fun getType(uri: Uri): String? = null
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null
  /**
   * delete and update report zero changed rows for every URI.
   */
  override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
  override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
