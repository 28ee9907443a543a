/*
 * Renders one activity of the app off-device for a quick look. The test reads system properties,
 * builds the launch intent and drives the activity through setup. It then lets background work
 * run, draws the window's decor view into a bitmap and saves it as a PNG. Nothing is asserted
 * beyond the activity starting and drawing.
 */
package app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.model.Photo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would (README: `mvn test -Dtest=Launcher`): Robolectric creates the application
 * from the manifest, the activity of the manifest's launcher intent starts (or `-Dlaunch.activity` with
 * `-Dlaunch.photo` as its `photo` extra; `-Dlaunch.qualifiers=+land` turns the device), and the screen is
 * written to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Launcher {
  @Test
  fun launch() {
    // Applied before the activity is built, so its resources resolve with the changed
    // configuration.
    System.getProperty("launch.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
    val app = RuntimeEnvironment.getApplication()
    val activity = System.getProperty("launch.activity")
    val intent = if (activity.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    else Intent().setClassName(app, activity).putExtra("photo", Photo(File(System.getProperty("launch.photo")).absolutePath))
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    Robolectric.buildActivity(type, intent).setup().use { controller ->
      repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } // images load in the background
      val decor = controller.get().window.decorView
      val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
      decor.draw(Canvas(screen))
      File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("Launcher: ${type.name} drawn to target/screen.png")
    }
  }
}
