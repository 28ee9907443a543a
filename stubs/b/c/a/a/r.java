// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk b.c.a.a.r). Not the real library.
package b.c.a.a;

import java.util.List;

public interface r {
  /** onSkuDetailsResponse */
  void a(m_2 billingResult, List<q> skuDetailsList);
}
