// Stand-in for Play Billing's SkuDetails (com.android.billingclient.api.SkuDetails, shrunk b.c.a.a.q).
// Not the real library: written from the callers in app.monetization.BillingManager.
package b.c.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class q {
  /** The SKU's JSON, parsed. */
  public final JSONObject b_4;

  public q(String json) throws JSONException {
    this.b_4 = new JSONObject(json);
  }
}
