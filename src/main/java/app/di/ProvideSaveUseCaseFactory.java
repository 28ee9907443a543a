package app.di;

import static d.b.k.r.s;

import app.feature.usecase.LoadFramesUseCase;
import g.a.a;
import i.l.c.h_2;

public final class ProvideSaveUseCaseFactory implements a {
    public final InjectionHolder module;
    public final a<LoadFramesUseCase> useCaseProvider;

    public ProvideSaveUseCaseFactory(InjectionHolder module, a<LoadFramesUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final LoadFramesUseCase useCase = useCaseProvider.get();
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
