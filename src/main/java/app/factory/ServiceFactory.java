/*
 * Builds a new Client each time get() is called, from five providers. The two clock providers and
 * the DialogCloseListener provider are fixed to shared singleton instances in the constructor. The
 * cache and name providers come from the caller.
 */
package app.factory;

import app.listeners3.Clock;
import app.listeners3.ElapsedClockFactory;
import app.listeners3.WallClockFactory;
import app.provider2.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<Clock> optionsProvider;

    public final Provider<Clock> configProvider;

    public final Provider<DialogCloseListener> sessionProvider;

    public final Provider<Cache> cacheProvider;

    public final Provider<String> nameProvider;

    public ServiceFactory(final Provider<Cache> cacheProvider, final Provider<String> nameProvider) {
        WallClockFactory wallClockFactory = WallClockFactory.InstanceHolder.INSTANCE;
        ElapsedClockFactory elapsedClockFactory = ElapsedClockFactory.InstanceHolder.INSTANCE;
        StoreSupplier storeSupplier = StoreSupplier.InstanceHolder.INSTANCE;
        // The field names do not match their sources: optionsProvider holds the wall clock factory
        // and configProvider holds the elapsed clock factory.
        this.optionsProvider = wallClockFactory;
        this.configProvider = elapsedClockFactory;
        this.sessionProvider = storeSupplier;
        this.cacheProvider = cacheProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object get() {
        // Four providers are resolved with get() on every call. The name provider is passed
        // through unresolved, so Client receives the Provider itself rather than a String.
        return new Client(optionsProvider.get(), configProvider.get(), sessionProvider.get(), cacheProvider.get(), nameProvider);
    }
}
