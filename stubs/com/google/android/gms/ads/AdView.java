// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView. Not the real library: written from its
// caller (PhotoPreviewActivity). There is no ad network: it stays an empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /**
   * The setters here accept repeat calls, whereas AdView throws IllegalStateException on a second
   * set.
   */
  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  /** Nothing to load. */
  public void loadAd(AdRequest request) {}
}
