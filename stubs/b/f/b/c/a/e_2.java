// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (shrunk b.f.b.c.a.e_2 and e_2.a). Not the
// real library: written from its caller, app.monetization.AdManager.
package b.f.b.c.a;

import java.util.HashSet;
import java.util.Set;

public final class e_2 {
  private final Set<String> testDevices;

  /** build() */
  public e_2(a builder, Object unused) {
    testDevices = new HashSet<>(builder.a.d);
  }

  /** AdRequest.Builder */
  public static final class a {
    public final Data a = new Data();

    /** addTestDevice */
    public a a(String deviceId) {
      a.d.add(deviceId);
      return this;
    }
  }

  public static final class Data {
    /** Test device ids. */
    public final Set<String> d = new HashSet<>();
  }
}
