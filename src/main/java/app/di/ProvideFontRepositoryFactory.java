/*
 * Provider that passes on the FontsSource from another provider after checking that the module and
 * the source are non-null. Nothing is built or cached here, so the wrapped provider decides
 * whether instances are shared.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.data.photo.FontsSource;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProvideFontRepositoryFactory implements Provider {
    public final InjectionHolder module;
    public final Provider<FontsSource> fontsSourceProvider;

    public ProvideFontRepositoryFactory(InjectionHolder module, Provider<FontsSource> fontsSourceProvider) {
        this.module = module;
        this.fontsSourceProvider = fontsSourceProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final FontsSource repository = fontsSourceProvider.get();
        // The provider runs before this check, so a null module throws NullPointerException only
        // after the source was obtained.
        if (module == null) {
            throw null;
        }
        // Fails with the name repository on null, so the non-null result check that follows can
        // never fail.
        Intrinsics.checkNotNullParameter(repository, "repository");
        // The source from the provider is returned unchanged.
        checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
