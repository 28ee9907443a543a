package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES, which GPUImage renders its filters with: Robolectric has no GL.
 * Named in robolectric.properties. The device says it supports OpenGL ES 2, and a render hands the
 * image back unfiltered; GPUImage's own classes and filters are otherwise the real ones.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {

  @Implementation
  protected boolean supportsOpenGLES2(Context context) {
    return true;
  }

  @Implementation
  protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
    return recycle ? bitmap : bitmap.copy(bitmap.getConfig(), true);
  }
}
