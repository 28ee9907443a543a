/*
 * Provider that builds a BillingManager over a context and keeps no other state.
 */
package app.presentation;

import android.content.Context;
import app.monetization.BillingManager;
import javax.inject.Provider;

/**
 * Each get() asks the wrapped provider again and returns a new BillingManager.
 */
public final class BillingManagerFactory implements Provider {
  public final Provider<Context> provider;

  public BillingManagerFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // If the context provider throws, the exception propagates and no manager is built.
    return new BillingManager(provider.get());
  }
}
