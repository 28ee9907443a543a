// Stand-in for Play Billing's queryPurchases callable (shrunk b.c.a.a.j_2). Not the real library.
// The stand-in has no billing service to ask, so it answers SERVICE_DISCONNECTED.
package b.c.a.a;

import java.util.concurrent.Callable;

public final class j_2 implements Callable<o.a> {
  /**
   * The client and SKU type are ignored here.
   */
  public j_2(f_2 client, String skuType) {}

  @Override
  public o.a call() {
    return new o.a(n.k, null);
  }
}
