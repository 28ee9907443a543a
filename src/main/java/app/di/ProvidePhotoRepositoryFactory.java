/*
 * Provider that passes on the PhotoSource from another provider after checking that the module and
 * the source are non-null. Nothing is built or cached here, so the wrapped provider decides
 * whether instances are shared.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.data.photo.PhotoSource;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProvidePhotoRepositoryFactory implements Provider {
    public final InjectionHolder module;
    public final Provider<PhotoSource> photoSourceProvider;

    public ProvidePhotoRepositoryFactory(InjectionHolder module, Provider<PhotoSource> photoSourceProvider) {
        this.module = module;
        this.photoSourceProvider = photoSourceProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final PhotoSource repository = photoSourceProvider.get();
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
