/*
 * Checks that FontCatalog lists the fonts in the app's assets in file-name order, numbered from 1.
 */
package app.assets

import app.model.Fontface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FontCatalogTest {

  @Test
  fun fontsAreSortedByFileNameWithIdsFromOne() {
    assertEquals(
      listOf(Fontface(1, "fonts/Roboto-Bold.ttf"), Fontface(2, "fonts/Roboto-Light.ttf")),
      FontCatalog(RuntimeEnvironment.getApplication().assets).fonts)
  }
}
