package app.di;

import static d.b.k.r.s;

import app.feature.usecase.SavePhotoUseCase;
import g.a.a;
import i.l.c.h_2;

public final class ProvideUseCaseFactory implements a {
    public final InjectionHolder module;
    public final a<SavePhotoUseCase> useCaseProvider;

    public ProvideUseCaseFactory(InjectionHolder module, a<SavePhotoUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final SavePhotoUseCase useCase = useCaseProvider.get();
        // The use case is fetched first, so a null module throws NullPointerException only after
        // the provider has run.
        if (module == null) {
            throw null;
        }
        h_2.e(useCase, "useCase");
        // The provider's instance is returned as is.
        s(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
