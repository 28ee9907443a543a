/*
 * Builds a new ViewModelFactory on every get call from the map of ViewModel classes to their
 * providers.
 */
package app.di;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Provider {

    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvider;

    public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }


    @Override
    public Object get() {
        // The map is fetched from its provider on each call, so every factory gets the map
        // returned for that call.
        final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = viewModelProvider.get();
        return new ViewModelFactory(viewModels);
    }
}
