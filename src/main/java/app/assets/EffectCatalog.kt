/*
 * Builds one fixed, ordered list of fourteen effects, each constructed with its own default value,
 * so callers can offer or apply every effect from a single place.
 */
package app.assets

import app.assets.effects.BlurEffect
import app.assets.effects.BrightnessEffect
import app.assets.effects.ColorBalanceEffect
import app.assets.effects.ContrastEffect
import app.assets.effects.GammaEffect
import app.assets.effects.GrayscaleEffect
import app.assets.effects.HazeEffect
import app.assets.effects.HueEffect
import app.assets.effects.KuwaharaEffect
import app.assets.effects.MonochromeEffect
import app.assets.effects.PosterizeEffect
import app.assets.effects.SaturationEffect
import app.assets.effects.SepiaToneEffect
import app.assets.effects.ShadowEffect
import app.model.ValueEffect

class EffectCatalog {
 /**
  * The list order is the order callers receive, and each catalog instance creates its own fresh
  * effect objects.
  */
 val effects: List<ValueEffect> = listOf(
  BrightnessEffect(), ColorBalanceEffect(), ContrastEffect(), GammaEffect(), BlurEffect(),
  GrayscaleEffect(), HazeEffect(), ShadowEffect(), HueEffect(), KuwaharaEffect(), MonochromeEffect(),
  PosterizeEffect(), SaturationEffect(), SepiaToneEffect()
 )
}
