/*
 * Provider whose only state is the component that owns each
 * PhotoGalleryActivitySubcomponentFactory it creates.
 */
package app.di;

import javax.inject.Provider;

public class PhotoGalleryInjectorFactoryProvider implements Provider<Object> {
    /**
     * If this is null, get() throws NullPointerException at the qualified inner-class creation.
     */
    public final AppComponent component;

    public PhotoGalleryInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }


    @Override
    public Object get() {
        // Each call creates a new injector tied to this component.
        return component.new PhotoGalleryActivitySubcomponentFactory(null);
    }
}
