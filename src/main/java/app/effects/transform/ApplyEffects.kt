/*
 * Renders a photo into a new bitmap as a Glide transformation. The output size comes from the
 * frame image, or from the photo fitted into the requested size when there is no frame. The photo
 * is drawn under the stored rotation, origin and scale, optionally through a GPUImage filter. Then
 * the canvas is restored so the frame overlay and each text are drawn without that transform.
 * equals, hashCode and the disk cache key all depend on the stored options, so Glide reuses cached
 * results only for matching options.
 */
package app.effects.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import app.model.Dimensions
import app.model.Photo
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import app.util.Helpers.decodeFrame
import app.util.Helpers.dimensionsOf
import app.util.logd
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.security.MessageDigest
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** Applies given [Photo] over a [Bitmap]. */
class ApplyEffects(
        context: Context,
        options: Photo) : BitmapTransformation() {

    private val className = "com.example.photoframes.presentation.view.transformations.ApplyEffects"
    private val classNameBytes = className.toByteArray(Charsets.UTF_8)
    /**
     * Equality, hashing and the cache key below all read this copied value rather than the
     * caller's instance.
     */
    private val options: Photo = options.copy()
    /**
     * If the context is no longer reachable, transform returns the input bitmap unchanged.
     */
    private val contextRef = WeakReference(context.applicationContext)
    /**
     * One paint is reused for every text; each loop pass overwrites size, color, typeface and
     * shadow before drawing.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(classNameBytes)
        // The key is the class name bytes followed by the options hash as four big-endian bytes,
        // so two options with equal hashes share a disk cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(options.hashCode()).array())
    }

    override fun equals(other: Any?): Boolean {
        // The context is left out, so two instances with equal options count as the same
        // transformation.
        return other is ApplyEffects && options == other.options
    }

    override fun hashCode(): Int =
            Util.hashCode(className.hashCode(), options.hashCode())

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        val context = contextRef.get() ?: return toTransform

        val startTime = System.currentTimeMillis()
        val frame = options.frame

        // Without a frame image, the image fitted into the requested size gives the destination size.
        val frameBitmap: Bitmap?
        val destWidth: Int
        val destHeight: Int

        if(frame != null) {
            frameBitmap = decodeFrame(context, frame)
            destWidth = frameBitmap.width
            destHeight = frameBitmap.height
        }
        else {
            val frameToFit = Dimensions(outWidth.toFloat(), outHeight.toFloat())
            val imageSize = dimensionsOf(toTransform)
            val transformedSize = imageSize.scaleToFit(frameToFit)
            destWidth = transformedSize.width.toInt()
            destHeight = transformedSize.height.toInt()
            frameBitmap = null }

        logd("${toTransform.width}x${toTransform.height} in ${System.currentTimeMillis() - startTime}ms.")

        // RGB_565 has no alpha channel, and the black fill shows wherever the photo and frame
        // leave the canvas uncovered.
        val result: Bitmap = pool.get(destWidth, destHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(result)
        canvas.drawColor(Color.BLACK)

        // Save and scale the canvas. Restored below, otherwise text will be scaled as well.
        canvas.save()
        val rotationCenter = options.frameRotationCenter
        val frameRotation = options.frameRotation
        if (frameRotation != null && rotationCenter != null)
            // The pivot is given as fractions of the destination size; for example, a center of
            // (0.5, 0.5) on a 1000x800 result rotates about (500, 400). Rotation needs both values
            // present.
            canvas.rotate(frameRotation, destWidth * rotationCenter.x, destHeight * rotationCenter.y)
        options.frameOrigin?.let {
            // The origin is also fractional, so (0.1, 0) on a 1000-wide result shifts the photo
            // 100 pixels right.
            canvas.translate(destWidth * it.x, destHeight * it.y)
        }
        options.frameScale?.let {
            canvas.scale(it, it)
        }

        var imageToRender = toTransform

        if (options.effect == null) {
            val imageToFit = dimensionsOf(imageToRender)
            val frameToFit = dimensionsOf(result)
            val transformedSize = imageToFit.scaleToFit(frameToFit)
            // Without an effect, the original bitmap is drawn from the top-left corner into the
            // fitted size, under the canvas transform set above.
            canvas.drawBitmap(imageToRender, null, Rect(0, 0, transformedSize.width.toInt(), transformedSize.height.toInt()), null)
        }
        else {
            // Images wider than the requested width are scaled down before filtering.
            if (imageToRender.width > outWidth) {
                val inputAspectRatio = imageToRender.width.toFloat() / imageToRender.height;
                val imageScaledHeightFloat = outWidth / inputAspectRatio;
                // For example, 2000x1000 with an outWidth of 500 gives an aspect ratio of 2.0 and
                // a scaled size of 500x250, taken from the pool.
                val imageScaledHeight = (imageScaledHeightFloat).roundToInt()
                val imageScaledToPool = pool.get(outWidth, imageScaledHeight, Bitmap.Config.RGB_565)
                val poolCanvas = Canvas(imageScaledToPool)
                val dest = dimensionsOf(imageScaledToPool).toRect()
                poolCanvas.drawBitmap(imageToRender, null, dest, null)
                imageToRender = imageScaledToPool
            }
            // Setup GPUImage and its filter.
            val gpuImage = GPUImage(context)
            gpuImage.setImage(imageToRender)
            // A filter is built from the bitmap that is actually rendered, which is the downscaled
            // copy when one was made.
            gpuImage.setFilter(options.effect!!.createFilter(imageToRender))

            // Render the bitmap with the filter applied.
            val gpuImageBitmap: Bitmap? = gpuImage.getBitmapWithFilterApplied(imageToRender)

            // If GPUImage's owner check or renderer check failed, gpuImageBitmap is null and
            // this throws.
            gpuImageBitmap!!.let {
                val imageToFit = dimensionsOf(it)
                val frameToFit = dimensionsOf(result)
                val transformedSize = imageToFit.scaleToFit(frameToFit)
                canvas.drawBitmap(it, null, Rect(0, 0, transformedSize.width.toInt(), transformedSize.height.toInt()), null)
            }
        }

        // This undoes the rotation, translation and scale, so the frame and texts that follow are
        // drawn in plain result coordinates.
        canvas.restore()

        if (frameBitmap != null) {
            // The frame is drawn at its own full size over the photo, and because the result was
            // sized from the frame it covers the whole canvas.
            canvas.drawBitmap(frameBitmap, null, dimensionsOf(frameBitmap).toRect(), null)
            frameBitmap.recycle()
        }

        // Prepare to draw the texts.
        val assetManager = context.assets
        val bounds = Rect()
        val matrix = Matrix()

        // Draw each text with its own size, color, font, position, scale and rotation.
        for (text in options.texts) {
            // Text size is a fraction of the result height; for example, 0.05 on a 1000-pixel-high
            // result gives 50 pixels.
            paint.textSize = text.textSize * result.height
            paint.color = text.color
            // When no font face is set, the typeface becomes null and the paint falls back to the
            // default. blockingFirst waits on the calling thread for the loaded font.
            paint.typeface = text.fontface?.loadTypeface(assetManager)?.blockingFirst()
            paint.setShadowLayer(1 / paint.textSize, paint.textSize * cos(Math.toRadians(45.0)).toFloat() * 0.02f, paint.textSize * sin(Math.toRadians(45.0)).toFloat() * 0.02f, Color.argb(128, 0, 0, 0))
            paint.getTextBounds(text.text, 0, text.text.length, bounds)
            matrix.reset()
            val scale = text.scaleFactor
            matrix.setScale(scale, scale)
            // The matrix applies rotation, then translation, then scale, so dividing the position
            // by the scale makes the final offset equal position times result size in pixels.
            matrix.preTranslate(text.position.x * result.width / scale, text.position.y * result.height / scale)
            // The rotation pivot is the center of the measured text bounds, divided by the scale
            // like the translation.
            matrix.preRotate(text.rotation, bounds.exactCenterX() / scale, bounds.exactCenterY() / scale)
            val state = canvas.save()
            canvas.concat(matrix)
            try {
                canvas.drawText(text.text, 0f, 0f, paint)
            }
            finally {
                // Restoring to the saved count removes this text's matrix even if drawing throws,
                // so the next text starts from the same canvas state.
                canvas.restoreToCount(state)
            }
        }

        logd("${result.width}x${result.height} in ${System.currentTimeMillis() - startTime}ms.")

        return result
    }

}
