/*
 * Provider whose only state is the component that owns each
 * FrameSelectionActivitySubcomponentFactory it creates.
 */
package app.di;

import javax.inject.Provider;

public class FrameSelectionInjectorFactoryProvider implements Provider<Object> {
    /**
     * If this is null, get() throws NullPointerException at the qualified inner-class creation.
     */
    public final AppComponent component;

    public FrameSelectionInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        // Each call creates a new injector tied to this component.
        return component.new FrameSelectionActivitySubcomponentFactory(null);
    }
}
