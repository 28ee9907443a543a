// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize. Not the real library: written from its
// caller (PhotoPreviewActivity), which reads only the constant f (SMART_BANNER).
package com.google.android.gms.ads;

public final class AdSize {
  /** SMART_BANNER */
  public static final AdSize f = new AdSize();

  private AdSize() {}
}
