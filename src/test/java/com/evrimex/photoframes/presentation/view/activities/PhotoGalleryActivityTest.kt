/*
 * Tests the saved-photos library screen: it lists the JPEGs in PictureStorage's pictures folder,
 * opens a tapped photo in the preview marked as coming from the library, and deletes a photo on
 * long press only after the dialog's positive answer. For each test the RxJava io scheduler is
 * replaced with trampoline, so io work runs at once on the calling thread and idling the main
 * looper is enough to see its results; reset puts the hooks back afterwards.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.content.Intent
import android.os.Looper
import app.bindingOf
import app.model.Photo
import app.storage.PictureStorage
import app.ui.binding.ActivityPhotoGalleryBinding
import app.ui.binding.ListCellPhotoBindingImpl
import app.withJpeg
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhotoGalleryActivityTest {

  @Before fun ioNow() { RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } }
  /**
   * RxJavaPlugins.reset clears every hook, so the trampoline does not carry over into other test
   * classes.
   */
  @After fun ioBack() { RxJavaPlugins.reset() }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  // Long-presses the cell's photo and answers the delete dialog with the given button.
  private fun longPressAndAnswer(cell: ListCellPhotoBindingImpl, answer: WhichButton) {
    // The long press must open a MaterialDialog, since the cast fails otherwise; idling after the
    // answer runs any delete and the list refresh.
    cell.photoImage.performLongClick()
    idle()
    (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(answer).performClick()
    idle()
  }

  @Test
  fun libraryListsSavedPhotosOpensOneFromLibraryAndDeletesOnlyAfterYes() {
    val app = RuntimeEnvironment.getApplication()
    // mkdirs is needed because the pictures folder does not yet exist in a fresh Robolectric file
    // system.
    val folder = File(PictureStorage(app).picturesPath()).apply { mkdirs() }
    val files = listOf("IMG_1.jpg", "IMG_2.jpg").map { File(folder, it).withJpeg(4, 4) }

    // Started as the main screen's library button starts it.
    val activity = Robolectric.buildActivity(PhotoGalleryActivity::class.java, Intent(app, PhotoGalleryActivity::class.java)).setup().get()
    // Idling lets the listing load and the cells lay out before childCount is read.
    idle()
    val list = bindingOf<ActivityPhotoGalleryBinding>(activity).recyclerView
    val cells = (0 until list.childCount).map { DataBindingUtil.getBinding<ListCellPhotoBindingImpl>(list.getChildAt(it))!! }
    // Sorting the displayed paths makes the check ignore the list's order; the expected paths are
    // already in name order.
    assertEquals(files.map { it.path }, cells.map { it.photo.path }.sorted())

    val first = cells[0]
    first.photoImage.performClick()
    idle()
    val preview = shadowOf(activity).nextStartedActivity
    assertEquals(PhotoPreviewActivity::class.java.name, preview.component!!.className)
    assertEquals(first.photo, preview.getParcelableExtra<Photo>("photo"))
    // The library marks the preview with from_library set to true.
    assertTrue(preview.getBooleanExtra("from_library", false))

    // A negative answer deletes nothing and the list keeps both cells.
    longPressAndAnswer(first, WhichButton.NEGATIVE)
    assertTrue(files.all { it.exists() })
    assertEquals(2, list.childCount)

    // The surviving file is computed from the first cell's photo before the delete.
    val kept = files.filter { it.path != first.photo.path }
    // A positive answer deletes only that photo's file and removes its cell.
    longPressAndAnswer(first, WhichButton.POSITIVE)
    assertEquals(kept, files.filter { it.exists() })
    assertEquals(1, list.childCount)
  }
}
