/*
 * Provider that reads the AssetManager out of the provided Resources. It checks the module, then
 * the resources, then the returned assets for null, in that order. The module is only null-checked
 * and never called.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.res.AssetManager;
import android.content.res.Resources;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProvideAssetManagerFactory implements Provider {
    public final InjectionHolder module;
    public final Provider<Resources> resourcesProvider;

    public ProvideAssetManagerFactory(InjectionHolder module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final Resources resources = resourcesProvider.get();
        // The provider runs before this check, so a null module throws NullPointerException only
        // after resources were obtained.
        if (module == null) {
            throw null;
        }
        // Fails with the name resources before getAssets runs, so that call never gets a null
        // receiver.
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Assets are taken from the provided resources on every call, not kept here.
        final AssetManager assets = resources.getAssets();
        // A null from getAssets fails here with the expression name, so the next check only ever
        // sees non-null assets.
        Intrinsics.checkNotNullExpressionValue(assets, "resources.assets");
        checkNotNull(assets, "Cannot return null from a non-@Nullable @Provides method");
        return assets;
    }
}
