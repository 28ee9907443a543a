/*
 * Provider that passes on the DeletePhotoUseCase from another provider after checking that the
 * module and the use case are non-null. Nothing is built or cached here, so the wrapped provider
 * decides whether instances are shared.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.feature.usecase.DeletePhotoUseCase;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProvideDeletePhotoUseCaseFactory implements Provider {
    public final InjectionHolder module;
    public final Provider<DeletePhotoUseCase> useCaseProvider;

    public ProvideDeletePhotoUseCaseFactory(InjectionHolder module, Provider<DeletePhotoUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final DeletePhotoUseCase useCase = useCaseProvider.get();
        // The use case is fetched first, so a null module throws NullPointerException only after
        // the provider has run.
        if (module == null) {
            throw null;
        }
        // Fails with the name useCase on null, so the non-null result check that follows can never
        // fail.
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        // The provider's instance is returned as is.
        checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
