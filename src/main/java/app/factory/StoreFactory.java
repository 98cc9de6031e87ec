/*
 * Builds a new Cache on each get() call. The Context comes from the caller's provider, and the
 * name and size come from shared singleton suppliers.
 */
package app.factory;

import android.content.Context;

import app.provider2.Provider;

public final class StoreFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<String> nameProvider;
    public final Provider<Integer> sizeProvider;

    public StoreFactory(final Provider<Context> contextProvider) {
        EventsNameSupplier eventsNameSupplier = EventsNameSupplier.InstanceHolder.INSTANCE;
        StoreProvider storeProvider = StoreProvider.InstanceHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.nameProvider = eventsNameSupplier;
        this.sizeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // The size arrives boxed and is unboxed with intValue(). A null from the size provider
        // throws NullPointerException here.
        return new Cache(contextProvider.get(), nameProvider.get(), sizeProvider.get().intValue());
    }
}
