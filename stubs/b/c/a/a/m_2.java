// Stand-in for Play Billing's BillingResult (com.android.billingclient.api.BillingResult, shrunk b.c.a.a.m_2).
// Not the real library: written from the callers in app.monetization.BillingManager.
package b.c.a.a;

/**
 * Holds only the code, with no debug message, unlike Play Billing's BillingResult.
 */
public final class m_2 {
  /** The response code (0 = OK). */
  public final int a;

  public m_2(int a) {
    this.a = a;
  }
}
