package app.di;

import static d.b.k.r.s;

import android.app.Application;

import g.a.a;
import i.l.c.h_2;

public final class ProvideApplicationFactory implements a {
    public final InjectionHolder module;
    public final a<Application> applicationProvider;

    public ProvideApplicationFactory(InjectionHolder module, a<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final Application application = applicationProvider.get();
        // The application is fetched first, so a null module throws NullPointerException only
        // after the provider has run.
        if (module == null) {
            throw null;
        }
        h_2.e(application, "application");
        // The same application instance the provider returned is passed on.
        s(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
