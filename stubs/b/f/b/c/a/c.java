// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener, shrunk b.f.b.c.a.c).
// Not the real library: written from its caller, app.monetization.AdManager.
package b.f.b.c.a;

public abstract class c {
  /** onAdClosed */
  public void a() {}

  /** onAdFailedToLoad */
  public void c(int errorCode) {}

  /** onAdLeftApplication */
  public void g() {}

  /** onAdLoaded */
  public void h() {}

  /** onAdOpened */
  public void i() {}
}
