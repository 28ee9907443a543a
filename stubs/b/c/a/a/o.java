// Stand-in for Play Billing's Purchase (com.android.billingclient.api.Purchase, shrunk b.c.a.a.o) and its
// PurchasesResult (o.a). Not the real library: written from the callers in app.monetization.BillingManager.
package b.c.a.a;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class o {
  /** The purchase's JSON, parsed. */
  public final JSONObject c;

  /**
   * Takes no signature, unlike Play Billing's Purchase(json, signature).
   */
  public o(String json) throws JSONException {
    this.c = new JSONObject(json);
  }

  public static final class a {
    /** The purchases (null on an error). */
    public final List<o> a;
    /** The result of the query. */
    public final m_2 b;

    public a(m_2 billingResult, List<o> purchases) {
      this.a = purchases;
      this.b = billingResult;
    }
  }
}
