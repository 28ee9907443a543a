// Stand-in for Play Billing's BillingClientStateListener (shrunk b.c.a.a.k_2). Not the real library.
package b.c.a.a;

public interface k_2 {
  /** onBillingServiceDisconnected */
  void a();

  /** onBillingSetupFinished */
  void b(m_2 billingResult);
}
