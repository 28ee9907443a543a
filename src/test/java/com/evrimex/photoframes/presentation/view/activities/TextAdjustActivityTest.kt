/*
 * Tests the text screen, which places, edits and styles texts over a photo and returns them to the
 * preview under "text", and the TextImageView it draws them in. start opens it as the preview does
 * and waits for texts, because an empty list still gets a default text. touch builds multi-pointer
 * MotionEvents from (x, y) pairs; tap and drag combine it into gestures; latestDialog and enter
 * work the MaterialDialogs the buttons open. TextBoundsPaint and PolyToPolyMatrix are shadowed for
 * every test.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.PolyToPolyMatrix
import app.TextBoundsPaint
import app.bindingOf
import app.waitUntil
import app.withJpeg
import app.model.Fontface
import app.model.Photo
import app.model.PhotoText
import app.ui.binding.ActivityTextAdjustBindingImpl
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.evrimex.foodphotoframes.R
import com.evrimex.textimageview.TextImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextBoundsPaint::class, PolyToPolyMatrix::class])
class TextAdjustActivityTest {

  /** Starts the screen as the preview does (request 4, the photo under "photo"). */
  private fun start(texts: List<PhotoText>): Pair<Activity, ActivityTextAdjustBindingImpl> {
    val app = RuntimeEnvironment.getApplication()
    // The photo is a 200 x 150 JPEG carrying the given texts.
    val file = File(app.filesDir, "photo.jpg").withJpeg(200, 150)
    val intent = Intent(app, TextAdjustActivity::class.java).putExtra("photo", Photo(file.absolutePath, texts = texts))
    val activity = Robolectric.buildActivity(TextAdjustActivity::class.java, intent).setup().get()
    val binding = bindingOf<ActivityTextAdjustBindingImpl>(activity)
    // The wait ends once the view holds any text, so an empty list must still produce the default
    // one.
    waitUntil { binding.textImageView.texts.isNotEmpty() }
    return activity to binding
  }

  /** Hands the view a touch event with one pointer per (x, y) pair. */
  private fun touch(view: View, action: Int, vararg xy: Float) {
    // Each pointer takes two values, so n is the number of pairs, and an odd trailing value is
    // dropped by the integer division.
    val n = xy.size / 2
    // Pointer ids follow the index, so pointer 1 keeps id 1 across the down, move and up events of
    // a gesture.
    val properties = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
    val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
    // Down time and event time are both 0, with precision 1 and no meta, button, device, edge,
    // source or flag bits.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
  }

  private fun tap(view: View, x: Float, y: Float) {
    touch(view, MotionEvent.ACTION_DOWN, x, y)
    touch(view, MotionEvent.ACTION_UP, x, y)
  }

  private fun drag(view: View, x: Float, y: Float, toX: Float, toY: Float) {
    touch(view, MotionEvent.ACTION_DOWN, x, y)
    touch(view, MotionEvent.ACTION_MOVE, toX, toY)
    touch(view, MotionEvent.ACTION_UP, toX, toY)
  }

  private fun latestDialog(): MaterialDialog {
    // Idling first shows any dialog a click posted, so the latest dialog is the one just opened.
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowDialog.getLatestDialog() as MaterialDialog
  }

  private fun enter(text: String) {
    val dialog = latestDialog()
    dialog.getInputField().setText(text)
    // The positive button commits the entered text.
    dialog.getActionButton(WhichButton.POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun textsAreAddedEditedStyledAndReturned() {
    val (activity, binding) = start(emptyList())
    val view = binding.textImageView
    // The hint snackbar is shown as soon as the screen opens.
    assertEquals(activity.getString(R.string.text_hint_text), binding.rootCoordinator.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
    // With no texts passed in, the screen starts with the default text.
    assertEquals(listOf("Bon appétit!"), view.texts.map { it.text })

    // add: the input dialog is prefilled with the default text
    binding.addTextButton.performClick()
    assertEquals("Bon appétit!", latestDialog().getInputField().text.toString())
    enter("Hello")
    assertEquals(listOf("Bon appétit!", "Hello"), view.texts.map { it.text })

    // a tap on the selected text (placed at the image's centre) asks to edit it
    val x = view.paddingLeft + (view.width - view.paddingLeft - view.paddingRight) / 2f
    // x and y are the centre of the area inside the padding, where a new text is placed.
    val y = view.paddingTop + (view.height - view.paddingTop - view.paddingBottom) / 2f
    // Hello, just added, is the selected text, so one tap on it opens the edit dialog prefilled
    // with its text.
    tap(view, x, y)
    assertEquals("Hello", latestDialog().getInputField().text.toString())
    enter("World")
    assertEquals(listOf("Bon appétit!", "World"), view.texts.map { it.text })

    // the font list shows the fonts of assets/fonts; the chosen one is set on the selected text
    binding.fontButton.performClick()
    val list = latestDialog().getRecyclerView()
    waitUntil { list.findViewHolderForAdapterPosition(1) != null }
    // Two fonts are listed; position 1 is the light one.
    assertEquals(2, list.adapter!!.itemCount)
    list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val light = Fontface(2, "fonts/Roboto-Light.ttf")
    // assertSame requires the very instance, so the view must hold the typeface that loadTypeface
    // emits for that font, not an equal copy.
    assertSame(light.loadTypeface(activity.assets).blockingFirst(), view.selected!!.typeface)

    // the colour picker's third colour, confirmed, colours the selected text
    binding.colorButton.performClick()
    val colours = latestDialog()
    val grid = colours.view.findViewById<RecyclerView>(com.afollestad.materialdialogs.color.R.id.colorPresetGrid)!!
    waitUntil { grid.findViewHolderForAdapterPosition(2) != null }
    // Position 2 is the third preset colour; it applies only after the positive button.
    grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
    colours.getActionButton(WhichButton.POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(0xFFF44336.toInt(), view.selected!!.color)

    binding.doneButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    val result = shadowOf(activity).resultIntent.getParcelableArrayListExtra<PhotoText>("text")!!
    // The first text keeps white and no font; only the edited one carries the chosen colour and
    // font.
    assertEquals(listOf(Triple("Bon appétit!", Color.WHITE, null), Triple("World", 0xFFF44336.toInt(), light)),
      result.map { Triple(it.text, it.color, it.fontface) })
  }

  @Test
  fun aPhotoWithTwoTextsOpensWithBothPlacedAndCloseCancels() {
    val bold = Fontface(1, "fonts/Roboto-Bold.ttf")
    val texts = listOf(PhotoText("One", 0.08f, PointF(0.1f, 0.2f), 1.5f, Color.RED, bold, 30f),
      PhotoText("Two", 0.08f, PointF(0.4f, 0.6f), 1f, Color.BLUE, null, 0f))
    val (activity, binding) = start(texts)
    val typeface = bold.loadTypeface(activity.assets).blockingFirst()
    // Position, scale, colour and rotation are restored as given; a null fontface gives a null
    // typeface, and a set one gives the typeface loadTypeface emits.
    assertEquals(texts.map { listOf(it.text, it.position, it.scaleFactor, it.color, it.rotation, if (it.fontface == null) null else typeface) },
      binding.textImageView.texts.map { listOf(it.text, it.position, it.scaleFactor, it.color, it.rotation, it.typeface) })

    binding.closeButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Close finishes the screen with RESULT_CANCELED.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun textImageViewSelectsMovesScalesTurnsAndDeletesTexts() {
    val view = TextImageView(RuntimeEnvironment.getApplication(), null)
    // An exact 320 x 480 measure plus layout gives the view its size without an activity.
    view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 320, 480)
    // the image takes the view above the delete area (64 px): 320 x 416, its centre at (160, 208)
    var clicked: Any? = null
    // The listener records which text a click-to-edit reports.
    view.listener = object : TextImageView.Listener {
      override fun onTextClick(selected: textimage.DrawnText) { clicked = selected }
      override fun onTextsChanged(texts: List<textimage.DrawnText>) {}
    }
    // commitText places the added text and leaves it selected.
    view.addText("Hi")
    view.commitText()
    val text = view.selected!!
    // The values are copied, so the checks after the drag compare against the position from before
    // it.
    val start = PointF(text.position.x, text.position.y)

    // a drag moves it by the finger's way, as fractions of the image
    drag(view, 160f, 208f, 200f, 260f)
    // The drag moves 40 px across the 320 px width, which is 0.125, and 52 px down the 416 px
    // image height, also 0.125.
    assertEquals(start.x + 40f / 320, text.position.x, 1e-4f)
    assertEquals(start.y + 52f / 416, text.position.y, 1e-4f)
    // A drag is not a click.
    assertNull(clicked)

    // a tap beside it selects nothing; a tap on it selects it, a second tap asks to edit it
    tap(view, 20f, 20f)
    assertNull(view.selected)
    tap(view, 200f, 260f)
    assertSame(text, view.selected)
    assertNull(clicked)
    tap(view, 200f, 260f)
    assertSame(text, clicked)

    // two fingers twice as far apart and turned by 90 degrees scale and turn it about their middle
    touch(view, MotionEvent.ACTION_DOWN, 190f, 260f)
    // The pointer index 1 is shifted into the action, so this is the second finger going down.
    touch(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 190f, 260f, 210f, 260f)
    touch(view, MotionEvent.ACTION_MOVE, 200f, 240f, 200f, 280f)
    touch(view, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f, 240f, 200f, 280f)
    touch(view, MotionEvent.ACTION_UP, 200f, 240f)
    assertEquals(2f, text.scaleFactor, 1e-4f)
    assertEquals(90f, text.rotation, 1e-3f)

    // dropped on the delete area it is gone
    drag(view, 200f, 260f, 200f, 470f)
    assertEquals(emptyList<Any>(), view.texts)
    assertNull(view.selected)
  }
}
