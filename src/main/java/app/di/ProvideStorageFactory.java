package app.di;

import static d.b.k.r.s;

import android.content.Context;

import app.monetization.AdManager;
import g.a.a;
import i.l.c.h_2;

public final class ProvideStorageFactory implements a {
    public final InjectionHolder module;
    public final a<Context> contextProvider;

    public ProvideStorageFactory(InjectionHolder module, a<Context> contextProvider) {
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
        h_2.e(context, "context");
        // Each call constructs a new AdManager from the provided context.
        final AdManager adManager = new AdManager(context);
        s(adManager, "Cannot return null from a non-@Nullable @Provides method");
        return adManager;
    }
}
