/*
 * Checks the rules of the photo effects. The first test checks the GPUImage filter each catalog
 * effect builds at one slider value. The second checks that a photo with each effect and a text
 * comes back equal after parcelling. The third checks that ApplyEffects renders at the frame's
 * size or fits the requested size, and keys its disk cache on the photo's settings.
 */
package app.effects

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Parcel
import app.assets.EffectCatalog
import app.assets.effects.BrightnessEffect
import app.effects.transform.ApplyEffects
import app.model.Fontface
import app.model.Frame
import app.model.Photo
import app.model.PhotoText
import app.model.ValueEffect
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class EffectRulesTest {

  @Test
  fun eachEffectBuildsItsGpuImageFilterWithTheMappedValue() {
    val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
    val params = listOf("brightness", "blurSize", "contrast", "gamma", "shadows", "highlights", "hue", "radius",
      "colorLevels", "saturation", "intensity", "mix")
    // The filter's class and the parameters it holds; a blend filter tells whether it blends the photo back in.
    fun describe(filter: GPUImageFilter): String = filter.javaClass.simpleName.removePrefix("GPUImage") + params.mapNotNull { name ->
      generateSequence<Class<*>>(filter.javaClass) { it.superclass }.firstNotNullOfOrNull { c -> c.declaredFields.find { it.name == name && it.type.isPrimitive } }
        ?.let { it.isAccessible = true; "$name=${it.get(filter)}" }
    } + if (filter is GPUImageTwoInputFilter) "photo=${filter.bitmap === photo}" else ""
    // At value 0.25 every blending effect mixes at 0.75, with the photo as its second input.
    val blend = " + AlphaBlendFilter[mix=0.75]photo=true"
    assertEquals(listOf(
      "BrightnessFilter[brightness=-0.5]",
      "ColorBalanceFilter[]$blend",
      "ContrastFilter[contrast=1.0]",
      "GammaFilter[gamma=0.75]",
      "GaussianBlurFilter[blurSize=2.5]",
      "GrayscaleFilter[]$blend",
      "HazeFilter[]$blend",
      "HighlightShadowFilter[shadows=0.25, highlights=0.25]",
      "HueFilter[hue=90.0]",
      "KuwaharaFilter[radius=12]",
      "MonochromeFilter[intensity=1.0]$blend",
      "PosterizeFilter[colorLevels=8]",
      "SaturationFilter[saturation=0.5]",
      "SepiaToneFilter[intensity=0.5]"),
      EffectCatalog().effects.map { effect ->
        val filter = effect.setValue(0.25f).createFilter(photo)
        // Groups are listed member by member; the Gaussian blur is a filter group in GPUImage too,
        // but it is described as one filter.
        if (filter is GPUImageFilterGroup && filter !is GPUImageGaussianBlurFilter) filter.filters.joinToString(" + ") { describe(it) }
        else describe(filter)
      })
  }

  @Test
  fun photoWithEachEffectAndATextSurvivesParcelling() {
    val text = PhotoText("Hi", 0.08f, PointF(0.2f, 0.3f), 1.5f, Color.RED, Fontface(2, "fonts/Roboto-Light.ttf"), 45f)
    for (effect in EffectCatalog().effects.map { it.setValue(0.3f) }) {
      val parcel = Parcel.obtain()
      parcel.writeParcelable(Photo("/p.jpg", effect = effect, texts = listOf(text)), 0)
      // Reading starts at the current position, which is the end after writing, so it is rewound
      // first.
      parcel.setDataPosition(0)
      val back = parcel.readParcelable<Photo>(Photo::class.java.classLoader)!!
      parcel.recycle()
      // Class, value and texts go in one list, so a failure shows all three.
      assertEquals(listOf(effect.javaClass, 0.3f, listOf(text)), listOf(back.effect!!.javaClass, (back.effect as ValueEffect).value, back.texts))
    }
  }

  @Test
  fun applyEffectsRendersAFramedPhotoWithTextsAtTheFrameSizeAndKeysOnTheEffect() {
    val app = RuntimeEnvironment.getApplication()
    val pool = Glide.get(app).bitmapPool
    val texts = listOf(PhotoText("Hi", 0.08f, PointF(0.2f, 0.3f), 1.5f, Color.RED, Fontface(1, "fonts/Roboto-Bold.ttf"), 45f))
    val photo = Photo("/p.jpg", frame = Frame("frames/square/frame_1.png", false, false, true), frameScale = 0.5f,
      frameOrigin = PointF(0.1f, 0.1f), frameRotation = 10f, frameRotationCenter = PointF(0.5f, 0.5f),
      effect = BrightnessEffect(0.25f), texts = texts)
    val image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
    // the frame's image (250 x 250) sets the size; the requested size only caps the image fed to the effect
    val framed = ApplyEffects(app, photo).transform(app, BitmapResource(image, pool), 200, 200).get()
    assertEquals(250 to 250, framed.width to framed.height)
    // without a frame the photo is fitted into the requested size
    val plain = ApplyEffects(app, photo.copy(frame = null, effect = null)).transform(app, BitmapResource(image, pool), 200, 200).get()
    // 400 x 300 fitted into 200 x 200 keeps its 4:3 shape at half size, which is 200 x 150.
    assertEquals(200 to 150, plain.width to plain.height)

    // The SHA-256 of what updateDiskCacheKey writes. Equal photos must give equal keys and a
    // changed effect value a different one, or Glide's disk cache would serve an image rendered
    // with other settings.
    fun key(p: Photo) = MessageDigest.getInstance("SHA-256").also { ApplyEffects(app, p).updateDiskCacheKey(it) }.digest().toList()
    assertEquals(key(photo), key(photo.copy()))
    assertNotEquals(key(photo), key(photo.copy(effect = BrightnessEffect(0.75f))))
  }
}
