/*
 * Gathers frame image paths from three asset folders, tags each frame with its orientation, and
 * merges them into one lazily built list sorted by path.
 */
package app.assets

import android.content.res.AssetManager
import app.model.Frame

class FrameCatalog(private val assetManager: AssetManager) {

 /**
  * Only the flag the caller passes as true is set, and the others stay false; a null folder
  * listing gives an empty list.
  */
 private fun loadFrames(path: String,
                        isHorizontal: Boolean = false,
                        isVertical: Boolean = false,
                        isSquare: Boolean = false): List<Frame> {
  return (assetManager.list(path) ?: emptyArray()).map {
   Frame("$path/$it", isHorizontal, isVertical, isSquare)
  }
 }

 /**
  * PathComparator compares o2 against o1, so paths end up in descending order.
  */
 val frames: List<Frame> by lazy {
  (loadFrames("frames/horizontal", isHorizontal = true) +
   loadFrames("frames/vertical", isVertical = true) +
   loadFrames("frames/square", isSquare = true))
    .sortedWith(PathComparator())
 }

}
