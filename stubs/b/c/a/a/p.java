// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk b.c.a.a.p). Not the real library.
package b.c.a.a;

import java.util.List;

public interface p {
  /** onPurchasesUpdated */
  void a(m_2 billingResult, List<o> purchases);
}
