package app.di;

import g.a.a;

public class SaveUseCaseInjectorProvider implements a<Object> {
    public final AppComponent component;

    public SaveUseCaseInjectorProvider(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        // Each call creates a new injector tied to this component.
        return component.new SaveUseCaseInjector(null);
    }
}
