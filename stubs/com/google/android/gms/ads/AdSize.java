// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize. Not the real library: written from its
// caller (PhotoPreviewActivity), which reads only the constant SMART_BANNER.
package com.google.android.gms.ads;

public final class AdSize {
  /**
   * Unlike AdSize, it carries no dimensions.
   */
  public static final AdSize SMART_BANNER = new AdSize();

  private AdSize() {}
}
