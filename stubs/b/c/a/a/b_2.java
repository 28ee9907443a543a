// Stand-in for Play Billing's BillingClient (com.android.billingclient.api.BillingClient, shrunk b.c.a.a.b_2).
// Not the real library: written from the callers (BillingManager, PhotoPreviewActivity).
package b.c.a.a;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;

public abstract class b_2 {
  public abstract m_2 launchBillingFlow(Activity activity, BillingFlowParams params);
}
