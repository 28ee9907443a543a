package app.di;

import java.util.Map;

import d.o.t;
import g.a.a;

public final class ViewModelFactoryFactory implements a {

    public final a<Map<Class<? extends t>, a<t>>> viewModelProvider;

    public ViewModelFactoryFactory(a<Map<Class<? extends t>, a<t>>> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }


    @Override
    public Object get() {
        // Each call builds a new ViewModelFactory over the map the provider returns at that
        // moment.
        final Map<Class<? extends t>, a<t>> viewModels = viewModelProvider.get();
        return new ViewModelFactory(viewModels);
    }
}
