/*
 * Lazily turns the sorted asset names under "fonts" into Fontface entries numbered from 1.
 */
package app.assets

import android.content.res.AssetManager
import app.model.Fontface

class FontCatalog(assetManager: AssetManager) {
 val fonts: List<Fontface> by lazy {
  (assetManager.list("fonts") ?: emptyArray())
   .sorted()
   .mapIndexed { index, fontName -> Fontface(index + 1, "fonts/$fontName") }
 }
}
