/*
 * Builds a new EventDispatcher each time get() is called, pulling one value from each of five
 * providers in the constructor's order. The factory keeps the providers rather than their values.
 * Each dispatcher therefore gets whatever a provider returns at that moment, whether a shared
 * instance or a fresh one.
 */
package app.transport2;

import java.util.concurrent.Executor;

import app.provider.StatusListener;

import app.factory.EventStore;

import app.runnables.WorkerExecutor;

import app.transport.BackendLookup;

import app.provider2.Provider;

/**
 * Factory for {@link EventDispatcher}.
 */
public final class EventDispatcherFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final Provider<BackendLookup> configProvider;
    public final Provider<StatusListener> senderProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<WorkerExecutor> schedulerProvider;

    public EventDispatcherFactory(Provider<Executor> executorProvider, Provider<BackendLookup> configProvider, Provider<StatusListener> senderProvider, Provider<EventStore> storeProvider, Provider<WorkerExecutor> schedulerProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.senderProvider = senderProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
    }


    @Override
    public Object get() {
        // There is no caching, so two get() calls give two distinct dispatchers. Their
        // collaborators may still be shared if the providers return singletons.
        return new EventDispatcher(
                executorProvider.get(),

                configProvider.get(),
                senderProvider.get(),
                storeProvider.get(),
                schedulerProvider.get());
    }
}
