/*
 * Provider that passes the application on as the context after checking that the module and the
 * application are non-null. The module is only null-checked and never called, so any non-null
 * holder works.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProvideContextFactory implements Provider {
    public final InjectionHolder module;
    public final Provider<Application> applicationProvider;

    public ProvideContextFactory(InjectionHolder module, Provider<Application> applicationProvider) {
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
        // Fails with the name application on null, so the non-null result check that follows can
        // never fail.
        Intrinsics.checkNotNullParameter(application, "application");
        // The same application instance the provider returned is passed on.
        checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
