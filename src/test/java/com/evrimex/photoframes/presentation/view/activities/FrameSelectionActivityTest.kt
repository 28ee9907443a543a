/*
 * Robolectric tests that drive FrameSelectionActivity through its real views: the grid of frame
 * assets that opens with a photo. start builds the activity with the photo and waits until the
 * grid is both filled and laid out. items reads the adapter's backing list, where position 0 is
 * FramesViewModel.Placeholder and every later position is a Frame. tapFrame clicks position 1,
 * runs the main looper, and builds FrameAdjustActivity from the intent the grid started, so the
 * result tests can pass its result back to the grid. The class-level shadow also applies to the
 * adjust screen built inside the tests.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.PolyToPolyMatrix
import app.bindingOf
import app.waitUntil
import app.withJpeg
import app.editor.viewmodel.FramesViewModel
import app.model.Frame
import app.model.Photo
import app.ui.binding.ListCellFrameHeaderBindingImpl
import app.ui.binding.ActivityFrameAdjustBindingImpl
import app.ui.binding.ActivityFrameSelectionBinding
import app.ui.binding.DialogFrameFiltersBinding
import com.evrimex.foodphotoframes.R
import com.evrimex.framedimageview.FramedImageView
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The PolyToPolyMatrix shadow is installed for every test here, including the FrameAdjustActivity
 * that tapFrame builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PolyToPolyMatrix::class])
class FrameSelectionActivityTest {

  /**
   * JUnit makes a new instance per test, so the photo file is written again for each test;
   * withJpeg(30, 40) gives the 3:4 ratio that the fitted-bitmap check relies on.
   */
  private val app = RuntimeEnvironment.getApplication()
  // a portrait (3:4) photo
  private val photo = Photo(File(app.filesDir, "photo.jpg").withJpeg(30, 40).absolutePath)

  /** Starts the grid as PhotoPreviewActivity does, and waits for the frames. */
  private fun start(): Pair<FrameSelectionActivity, ActivityFrameSelectionBinding> {
    // The photo goes under "photo", the same key the adjust intent is later checked to carry.
    val intent = Intent(app, FrameSelectionActivity::class.java).putExtra("photo", photo)
    // setup() takes the activity through create, start and resume, so the frames start loading
    // before the wait below.
    val activity = Robolectric.buildActivity(FrameSelectionActivity::class.java, intent).setup().get()
    val binding = bindingOf<ActivityFrameSelectionBinding>(activity)
    // One item alone would be just the placeholder, so more than one means frames arrived;
    // childCount > 1 also requires layout, which findViewHolderForAdapterPosition(1) and
    // getChildAt(0) need.
    waitUntil { binding.recyclerView.adapter!!.itemCount > 1 && binding.recyclerView.childCount > 1 }
    return activity to binding
  }

  /**
   * The !! makes a null adapter item fail the test instead of going into the list.
   */
  private fun items(binding: ActivityFrameSelectionBinding): List<Any> = (binding.recyclerView.adapter as BindingRecyclerViewAdapter<*>)
    .let { adapter -> (0 until adapter.itemCount).map { adapter.getAdapterItem(it)!! } }

  /** Taps the grid's first frame; returns the frame and the started FrameAdjustActivity. */
  private fun tapFrame(activity: FrameSelectionActivity, binding: ActivityFrameSelectionBinding): Triple<Frame, Intent, AppCompatActivity> {
    // Position 1 is the first Frame, because position 0 is the full-width header.
    binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    // Idling the main looper runs the posted click work, so the startActivityForResult call is
    // recorded before it is read.
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(activity).nextStartedActivityForResult
    // The result from the adjust screen comes back under request code 3; receiveResult later
    // matches it by this same intent.
    assertEquals(3, started.requestCode)
    // The adjust screen is built from the exact intent the grid started, as Android would start
    // it.
    return Triple(items(binding)[1] as Frame, started.intent,
      Robolectric.buildActivity(FrameAdjustActivity::class.java, started.intent).setup().get())
  }

  /**
   * Expected order: the placeholder, then the folders vertical, square and horizontal, each
   * folder's files in reverse name order (frame_2 comes before frame_1).
   */
  @Test
  fun gridListsHeaderThenEveryFrameAsset() {
    val (_, binding) = start()
    val paths = listOf("vertical", "square", "horizontal")
      .flatMap { dir -> app.assets.list("frames/$dir")!!.sortedDescending().map { "frames/$dir/$it" } }
    val items = items(binding)
    // Frames are compared by path, and the placeholder compares as itself through the elvis
    // fallback.
    assertEquals(listOf<Any>(FramesViewModel.Placeholder) + paths, items.map { (it as? Frame)?.path ?: it })
    // each frame carries the orientation of its folder
    items.drop(1).map { it as Frame }.forEach {
      // The path is the failure message; a path under /square/ must give the flags [false, false,
      // true] for isHorizontal, isVertical and isSquare.
      assertEquals(it.path, listOf("horizontal", "vertical", "square").map { d -> "/$d/" in it.path },
        listOf(it.isHorizontal, it.isVertical, it.isSquare))
    }
    // Two columns, so the header must set isFullSpan to stretch across both.
    assertEquals(2, (binding.recyclerView.layoutManager as StaggeredGridLayoutManager).spanCount)
    // With the grid scrolled to the top, child 0 is the header cell.
    val header = binding.recyclerView.getChildAt(0)
    assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(header) is ListCellFrameHeaderBindingImpl)
    assertTrue((header.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan)
  }

  @Test
  fun headerChipFiltersSquareThenNone() {
    val (_, binding) = start()
    val all = items(binding)
    // choose opens the filter dialog from the header's chip, clicks one option and then Apply, and
    // checks that the dialog closed.
    fun choose(option: (DialogFrameFiltersBinding) -> View) {
      DataBindingUtil.getBinding<ListCellFrameHeaderBindingImpl>(binding.recyclerView.getChildAt(0))!!.filterChip.performClick()
      shadowOf(Looper.getMainLooper()).idle()
      val dialog = ShadowDialog.getLatestDialog()
      assertTrue(dialog.isShowing)
      // The dialog's custom-view container, androidx.appcompat R.id.custom, holds the filter
      // layout as its first child, and that child's binding gives the option views.
      val filters = DataBindingUtil.getBinding<DialogFrameFiltersBinding>(
        dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0))!!
      option(filters).performClick()
      filters.applyText.performClick()
      shadowOf(Looper.getMainLooper()).idle()
      assertFalse(dialog.isShowing)
    }
    choose { it.squareText }
    // The placeholder survives the filter, and the square frames keep their original order.
    val square = all.filter { it !is Frame || it.isSquare }
    // This guards that the filter really narrows the list: at least the placeholder and one square
    // frame, but fewer items than the full list.
    assertTrue(square.size in 2 until all.size)
    assertEquals(square, items(binding))
    // After the filter is applied, the chip's label shows the chosen filter.
    assertEquals(app.getString(R.string.frame_selection_filter_square),
      DataBindingUtil.getBinding<ListCellFrameHeaderBindingImpl>(binding.recyclerView.getChildAt(0))!!.filterChip.text.toString())
    choose { it.allText }
    // Choosing allText restores the full list, equal item for item to the list before filtering.
    assertEquals(all, items(binding))
  }

  @Test
  fun aboutItemOpensFramesAbout() {
    val (activity, _) = start()
    // clickMenuItem sends R.id.about to the activity's options-item handling, as a tap on the menu
    // entry would.
    shadowOf(activity).clickMenuItem(R.id.about)
    val about = shadowOf(activity).nextStartedActivity
    assertEquals(FramesAboutActivity::class.java.name, about.component!!.className)
    val screen = Robolectric.buildActivity(FramesAboutActivity::class.java, about).setup().get()
    // The DISPLAY_HOME_AS_UP bit must be set, so the about screen shows an up arrow.
    assertTrue(screen.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
  }

  @Test
  fun adjustedFrameIsReturnedAndForwarded() {
    val (activity, binding) = start()
    val (frame, intent, adjust) = tapFrame(activity, binding)
    // The adjust intent carries the grid's own photo and the frame that was tapped.
    assertEquals(photo to frame, intent.getParcelableExtra<Photo>("photo") to intent.getParcelableExtra<Frame>("frame"))

    val adjustBinding = bindingOf<ActivityFrameAdjustBindingImpl>(adjust)
    val view = adjustBinding.framedImage
    // Glide hands the view the photo with its effects, fitted into the view: 3:4, the view's height
    val image = FramedImageView::class.java.getDeclaredField("image").apply { isAccessible = true }
    waitUntil { image.get(view) != null }
    // For a view 800 px high, the expected bitmap is 600 x 800: the 3:4 photo fitted to the view's
    // height, with integer division.
    assertEquals(view.height * 3 / 4 to view.height, (image.get(view) as Bitmap).let { it.width to it.height })

    // All three events share one time as both down time and event time.
    val time = SystemClock.uptimeMillis()
    // The finger drags from the view's centre a quarter of the width to the right and does not
    // move vertically, so only the x offset may change.
    listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to view.width / 4f, MotionEvent.ACTION_UP to view.width / 4f)
      .forEach { (action, dx) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f + dx, view.height / 2f, 0)) }
    assertTrue(view.offset.x > 0f && view.offset.y == 0f)

    adjustBinding.applyLabel.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(adjust.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(adjust).resultCode)
    val result = shadowOf(adjust).resultIntent
    // The expected values are the tapped frame, the drag offset as "position", scale 1, rotation 0
    // and rotation centre (0.5, 0.5). The defaults 0f for scale and 9f for rotation differ from
    // the expected values, so a missing extra fails the check.
    assertEquals(listOf(frame, view.offset, 1f, 0f, PointF(0.5f, 0.5f)), listOf(result.getParcelableExtra<Frame>("frame"),
      result.getParcelableExtra<PointF>("position"), result.getFloatExtra("scale", 0f), result.getFloatExtra("rotation", 9f),
      result.getParcelableExtra<PointF>("rotation_center")))

    // The result is delivered against the grid's request intent, so it reaches the grid as request
    // 3.
    shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result)
    assertTrue(activity.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    val forwarded = shadowOf(activity).resultIntent
    // The grid passes the adjust result on to its own caller unchanged: same keys, and each value
    // equal, with the key as the failure message.
    assertEquals(result.extras!!.keySet(), forwarded.extras!!.keySet())
    result.extras!!.keySet().forEach { assertEquals(it, result.extras!!.get(it), forwarded.extras!!.get(it)) }
  }

  @Test
  fun cancelledAdjustmentLeavesTheGridOpen() {
    val (activity, binding) = start()
    val (_, intent, adjust) = tapFrame(activity, binding)
    // The close button finishes the adjust screen with RESULT_CANCELED.
    bindingOf<ActivityFrameAdjustBindingImpl>(adjust).closeButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(adjust.isFinishing)
    assertEquals(Activity.RESULT_CANCELED, shadowOf(adjust).resultCode)
    // A cancelled result with no data must not close the grid, so the user can pick again.
    shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
    assertFalse(activity.isFinishing)
  }

  @Test
  fun filtersKeepThePlaceholderFirstAndTheFirstTrueFlagWins() {
    // ViewModelProvider on the started activity returns the same FramesViewModel instance the grid
    // uses.
    val viewModel = ViewModelProvider(start().first).get(FramesViewModel::class.java)
    // The flags follow the order horizontal, vertical, square; hs is both horizontal and square.
    val h = Frame("h", true, false, false)
    val v = Frame("v", false, true, false)
    val s = Frame("s", false, false, true)
    val hs = Frame("hs", true, false, true)
    // filtered sets the three nullable flags (null meaning unset), applies them, runs the main
    // looper and returns the posted items.
    fun filtered(vararg flags: Boolean?): List<Any>? {
      viewModel.horizontal.value = flags[0]
      viewModel.vertical.value = flags[1]
      viewModel.square.value = flags[2]
      viewModel.applyFilters()
      shadowOf(Looper.getMainLooper()).idle()
      return viewModel.items.value
    }
    // Setting frames directly replaces the loaded assets, so the expected lists depend only on
    // these four frames.
    viewModel.frames = listOf(h, v, s, hs)
    // With no flag set, every frame is kept in order after the placeholder.
    assertEquals(listOf(FramesViewModel.Placeholder, h, v, s, hs), filtered(null, null, null))
    // All flags true: horizontal is the first true flag and wins alone, so only h and hs remain.
    assertEquals(listOf(FramesViewModel.Placeholder, h, hs), filtered(true, true, true))
    // Vertical is the first true flag here, so square is ignored and hs is dropped even though it
    // is square.
    assertEquals(listOf(FramesViewModel.Placeholder, v), filtered(false, true, true))
    // Only square is true, so s and hs remain.
    assertEquals(listOf(FramesViewModel.Placeholder, s, hs), filtered(false, false, true))
  }
}
