/*
 * Supplies the Android Resources of an injected Context, fetching the context anew on every get
 * call and checking the module, the context and the returned Resources for null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProvideResourcesFactory implements Provider {
    public final InjectionHolder module;
    public final Provider<Context> contextProvider;

    public ProvideResourcesFactory(InjectionHolder module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }


    @Override
    public Object get() {
        final InjectionHolder module = this.module;
        final Context context = contextProvider.get();
        if (module == null) {
            // Throwing null raises a NullPointerException, so a missing module fails before any
            // resources are read.
            throw null;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        final Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // A second null guard on the same value, carrying the message for a non-nullable provider
        // method.
        checkNotNull(resources, "Cannot return null from a non-@Nullable @Provides method");
        return resources;
    }
}
