// Stand-in for Play Billing's querySkuDetailsAsync timeout runnable (shrunk b.c.a.a.e_2). Not the real library.
package b.c.a.a;

public final class e_2 implements Runnable {
  private final r listener;

  public e_2(f_2 client, r listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.a(n.l, null);
  }
}
