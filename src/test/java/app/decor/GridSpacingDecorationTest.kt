/*
 * Checks the item offsets of a grid spacing decoration with and without outer edges, and that the
 * header position gets none.
 */
package app.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridSpacingDecorationTest {

  @Test
  fun offsetsWithAndWithoutEdgesSkipTheHeader() {
    val app = RuntimeEnvironment.getApplication()
    // The position is read from the view's tag, so offsets can be asked for without an adapter or
    // a layout pass.
    val grid = object : RecyclerView(app) {
      override fun getChildAdapterPosition(child: View) = child.tag as Int
    }
    fun offsets(decoration: GridSpacingDecoration, position: Int) = Rect().also {
      decoration.getItemOffsets(it, View(app).apply { tag = position }, grid, RecyclerView.State())
    }
    // 3 columns, 30 px, header at position 0
    val edges = GridSpacingDecoration(3, 30, 1, true)
    assertEquals(Rect(), offsets(edges, 0))
    // The expected values follow column = (position − 1) mod 3. With edges, left is 30 − 10·column
    // and right is 10·(column + 1), and only the first row has a top.
    assertEquals(Rect(30, 30, 10, 30), offsets(edges, 1))
    assertEquals(Rect(20, 0, 20, 30), offsets(edges, 5))
    assertEquals(Rect(10, 0, 30, 30), offsets(edges, 6))
    val inner = GridSpacingDecoration(3, 30, 1, false)
    // Without edges, left is 10·column and right is 30 − 10·(column + 1); every row but the first
    // has a top, and none has a bottom.
    assertEquals(Rect(0, 0, 20, 0), offsets(inner, 1))
    assertEquals(Rect(10, 30, 10, 0), offsets(inner, 5))
    assertEquals(Rect(20, 30, 0, 0), offsets(inner, 6))
  }
}
