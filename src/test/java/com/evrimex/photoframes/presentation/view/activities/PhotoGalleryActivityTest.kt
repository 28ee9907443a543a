package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.Photo
import app.storage.PictureStorage
import app.ui.binding.ListBinding
import app.ui.binding.PhotoItemBinding
import app.ui.binding.PickOptionsBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
  @After fun ioBack() { RxJavaPlugins.reset() }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun cell(list: RecyclerView, index: Int) =
      DataBindingUtil.getBinding<PhotoItemBinding>(list.getChildAt(index))!!

  // Long-presses the cell's photo and answers the delete dialog with the given button.
  private fun longPressAndAnswer(cell: PhotoItemBinding, answer: WhichButton) {
    cell.photoImage.performLongClick()
    idle()
    (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(answer).performClick()
    idle()
  }

  @Test
  fun libraryListsSavedPhotosOpensOneFromLibraryAndDeletesOnlyAfterYes() {
    val app = RuntimeEnvironment.getApplication()
    val folder = File(PictureStorage(app).picturesPath()).apply { mkdirs() }
    val files = listOf("IMG_1.jpg", "IMG_2.jpg").map { name ->
      File(folder, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
      }
    }

    // Started as the main screen's library button starts it.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val main = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
    DataBindingUtil.getBinding<PickOptionsBinding>(main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        .libraryButton.performClick()
    idle()
    val intent = shadowOf(main).nextStartedActivity
    val activity = Robolectric.buildActivity(PhotoGalleryActivity::class.java, intent).setup().get()
    idle()
    val list = DataBindingUtil.getBinding<ListBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.recyclerView
    assertEquals(2, list.childCount)
    assertEquals(files.map { it.path }.toSet(), (0..1).map { cell(list, it).photo.path }.toSet())

    val first = cell(list, 0)
    first.photoImage.performClick()
    idle()
    val preview = shadowOf(activity).nextStartedActivity
    assertEquals(PhotoPreviewActivity::class.java.name, preview.component!!.className)
    assertEquals(first.photo, preview.getParcelableExtra<Photo>("photo"))
    assertTrue(preview.getBooleanExtra("from_library", false))

    longPressAndAnswer(first, WhichButton.NEGATIVE)
    assertTrue(files.all { it.exists() })
    assertEquals(2, list.childCount)

    val deleted = File(first.photo.path)
    longPressAndAnswer(first, WhichButton.POSITIVE)
    assertFalse(deleted.exists())
    assertEquals(1, files.count { it.exists() })
    assertEquals(1, list.childCount)
  }
}
