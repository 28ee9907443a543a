/*
 * Provider that builds an AdManager from a context after checking that both the module and the
 * context are non-null. The module is only null-checked and never called, so any non-null holder
 * works.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.monetization.AdManager;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProvideAdManagerFactory implements Provider {
    public final InjectionHolder module;
    public final Provider<Context> contextProvider;

    public ProvideAdManagerFactory(InjectionHolder module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final Context context = contextProvider.get();
        // The context is fetched before this check, so a null module throws NullPointerException
        // only after the provider has run.
        if (module == null) {
            throw null;
        }
        // Fails with the name context when the context provider returned null, so AdManager never
        // receives null.
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call constructs a new AdManager from the provided context.
        final AdManager adManager = new AdManager(context);
        // The result of new is never null, so this check cannot fail here.
        checkNotNull(adManager, "Cannot return null from a non-@Nullable @Provides method");
        return adManager;
    }
}
