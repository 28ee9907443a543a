package app.di;

import g.a.a;

public class FragmentInjectorProvider implements a<Object> {
    public final AppComponent component;

    public FragmentInjectorProvider(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        // Each call creates a new injector tied to this component.
        return component.new FragmentInjector(null);
    }
}
