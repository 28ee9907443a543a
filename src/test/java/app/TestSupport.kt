/*
 * Helpers shared by the screen tests: waiting on background work under Robolectric's paused main
 * looper, finding an activity's data binding, writing test JPEGs, and emptying FileProvider's
 * static cache between tests.
 */
package app

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

// What the screen tests share.

/** Runs the main looper (10 ms a step) while background work goes on, until the condition holds (at most 20 s). */
fun waitUntil(condition: () -> Boolean) {
  val end = System.currentTimeMillis() + 20_000
  while (true) {
    // idleFor moves the looper's clock and runs what is due. The sleep gives real background
    // threads time, since they don't follow that clock.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    if (condition()) return
    // Checked after the condition, so a condition that turns true on the last step still passes.
    check(System.currentTimeMillis() < end) { "timed out" }
    Thread.sleep(10)
  }
}

/** The data binding of the activity's layout. */
fun <B : ViewDataBinding> bindingOf(activity: Activity) =
  DataBindingUtil.getBinding<B>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

/** The file, holding a JPEG of the given size. */
fun File.withJpeg(width: Int, height: Int) = apply {
  // Replaces the file's contents with a blank bitmap of that size and returns the file for
  // chaining.
  outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}

/** FileProvider keeps its roots in a static map that outlives Robolectric's per-test data folder
 *  (robolectric/robolectric#8773), so another test's roots would be used: cleared around each test. */
fun forgetFileProviderRoots() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
