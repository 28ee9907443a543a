// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd. Not the real library: written from
// its callers (AdManager, PhotoPreviewActivity). There is no ad network: a load never finishes, its listener
// hears onAdFailedToLoad (posted to the main thread).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
  /** AdRequest.ERROR_CODE_NO_FILL */
  private static final int ERROR_CODE_NO_FILL = 3;

  private String adUnitId;
  private AdListener listener;

  public InterstitialAd(Context context) {}

  /**
   * This can be called again here, whereas InterstitialAd throws IllegalStateException on a second
   * call.
   */
  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * The request and ad unit ID are ignored.
   */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    });
  }

  public boolean isLoaded() {
    return false;
  }

  /** Nothing is ever loaded, so nothing shows. */
  public void show() {}
}
