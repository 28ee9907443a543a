// Stand-in for Play Billing's internal BillingResults constants (shrunk b.c.a.a.n).
// Not the real library: written from the callers in app.monetization.BillingManager.
package b.c.a.a;

public final class n {
  /** OK */
  public static final m_2 j = new m_2(0);
  /** DEVELOPER_ERROR: the client is already connecting */
  public static final m_2 c = new m_2(5);
  /** SERVICE_DISCONNECTED */
  public static final m_2 k = new m_2(-1);
  /** BILLING_UNAVAILABLE */
  public static final m_2 b_4 = new m_2(3);
  /** DEVELOPER_ERROR: empty SKU type */
  public static final m_2 e = new m_2(5);
  /** ERROR */
  public static final m_2 g = new m_2(6);
  /** SERVICE_TIMEOUT */
  public static final m_2 l = new m_2(-3);

  private n() {}
}
