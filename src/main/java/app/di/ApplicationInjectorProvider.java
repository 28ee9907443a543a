package app.di;

import g.a.a;

public class ApplicationInjectorProvider implements a<Object> {
    public final AppComponent component;

    public ApplicationInjectorProvider(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        // Each call creates a new injector tied to this component.
        return component.new ApplicationInjector(null);
    }
}
