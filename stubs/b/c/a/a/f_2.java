// Stand-in for Play Billing's BillingClientImpl (shrunk b.c.a.a.f_2), with the fields BillingManager's inlined
// startConnection reaches into. Not the real library: written from the callers. It answers unpaid: it speaks
// no billing protocol, so it never becomes ready (state 2), a bound billing service is let go at once as
// BILLING_UNAVAILABLE, and launchBillingFlow starts nothing.
package b.c.a.a;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class f_2 extends b_2 {
  /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
  public int a_5;
  /** Library version, sent with the bind intent. */
  public String b_4 = "3.0.3";
  public final Broadcasts d;
  /** Application context. */
  public final Context e;
  public ServiceConnection i;
  private ExecutorService executor;

  /**
   * The age flags, the pending-purchases flag and the purchases listener are dropped here, whereas
   * Play Billing keeps the listener to report purchases.
   */
  public f_2(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, p listener) {
    e = context.getApplicationContext();
    d = new Broadcasts(e);
  }

  /** isReady */
  public boolean c() {
    return a_5 == 2;
  }

  /** The connection handed to bindService; it reports to the setup listener. */
  public ServiceConnection c(k_2 listener, Object unused) {
    return new Connection(listener);
  }

  /** Runs the callable off the main thread; onTimeout runs on the main thread if it has not finished in time. */
  public <T> Future<T> b(Callable<T> callable, long timeoutMs, Runnable onTimeout) {
    if (executor == null) executor = Executors.newSingleThreadExecutor();
    Future<T> future = executor.submit(callable);
    if (onTimeout != null) {
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
        if (!future.isDone()) {
          future.cancel(true);
          onTimeout.run();
        }
      }, timeoutMs);
    }
    return future;
  }

  /** Starts nothing: BILLING_UNAVAILABLE. */
  @Override
  public m_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
    return n.b_4;
  }

  public static final class Broadcasts {
    /** Application context. */
    public final Context a_5;
    public final Receiver b_4 = new Receiver();

    Broadcasts(Context context) {
      a_5 = context;
    }
  }

  /** For PURCHASES_UPDATED broadcasts; the stand-in takes no purchase from them. */
  public static final class Receiver extends BroadcastReceiver {
    /** Whether it is registered. */
    public boolean b_4;

    @Override
    public void onReceive(Context context, Intent intent) {}
  }

  private final class Connection implements ServiceConnection {
    private final k_2 listener;

    Connection(k_2 listener) {
      this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      e.unbindService(this);
      a_5 = 0;
      listener.b(n.b_4);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      a_5 = 0;
      listener.a();
    }
  }
}
