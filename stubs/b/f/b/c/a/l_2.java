// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.InterstitialAd, shrunk
// b.f.b.c.a.l_2). Not the real library: written from its callers (AdManager, PhotoPreviewActivity). There is
// no ad network: a load never finishes, its listener hears onAdFailedToLoad (posted to the main thread).
package b.f.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class l_2 {
  /** AdRequest.ERROR_CODE_NO_FILL */
  private static final int ERROR_CODE_NO_FILL = 3;

  private String adUnitId;
  private c listener;

  public l_2(Context context) {}

  /** setAdUnitId */
  public void c(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** setAdListener */
  public void b(c listener) {
    this.listener = listener;
  }

  /** loadAd */
  public void a(e_2 request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) listener.c(ERROR_CODE_NO_FILL);
    });
  }

  public boolean isLoaded() {
    return false;
  }

  /** show: nothing is ever loaded, so nothing shows. */
  public void e() {}
}
