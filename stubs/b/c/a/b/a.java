// Stand-in for Play Billing's BillingHelper logging (com.android.billingclient.util.BillingHelper, shrunk
// b.c.a.b.a). Not the real library: written from the callers in app.monetization.BillingManager.
package b.c.a.b;

import android.util.Log;

public final class a {
  private a() {}

  /** logVerbose */
  public static void g(String tag, String msg) {
    Log.v(tag, msg);
  }

  /** logWarn */
  public static void h(String tag, String msg) {
    Log.w(tag, msg);
  }
}
