// Stand-in for Play Billing's querySkuDetailsAsync callable (shrunk b.c.a.a.d_2). Not the real library.
// The stand-in has no billing service to ask, so the listener hears SERVICE_DISCONNECTED.
package b.c.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public final class d_2 implements Callable<Void> {
  private final r listener;

  /**
   * The client, SKU type and SKU list are ignored here; Play Billing sends them to the billing
   * service.
   */
  public d_2(f_2 client, String skuType, List<String> skus, r listener) {
    this.listener = listener;
  }

  @Override
  public Void call() {
    listener.a(n.k, null);
    return null;
  }
}
