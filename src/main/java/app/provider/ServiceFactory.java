/*
 * Builds an AppComponents from nine dependencies on each get call, pulling a fresh value from
 * every stored provider. Seven providers come from the caller. The two Clock providers are fixed
 * to the shared WallClockFactory and ElapsedClockFactory instances, so callers cannot substitute
 * them. Nothing is cached here, so whether repeated calls share objects depends on each provider.
 */
package app.provider;

import android.content.Context;

import java.util.concurrent.Executor;

import app.transport.BackendLookup;

import app.factory.EventStore;
import app.factory.EventDropper;

import app.runnables.WorkerExecutor;

import app.listeners3.ElapsedClockFactory;
import app.listeners3.WallClockFactory;
import app.listeners3.Clock;

import app.provider2.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BackendLookup> configProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<StatusListener> listenerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<WorkerExecutor> handlerProvider;
    /**
     * Always the WallClockFactory singleton, set in the constructor rather than passed in.
     */
    public final Provider<Clock> sinkProvider;
    public final Provider<Clock> fallbackSinkProvider;
    public final Provider<EventDropper> clockProvider;

    public ServiceFactory(Provider<Context> contextProvider,
                          Provider<BackendLookup> configProvider,
                          Provider<EventStore> storeProvider,
                          Provider<StatusListener> listenerProvider,
                          Provider<Executor> executorProvider,
                          Provider<WorkerExecutor> handlerProvider,
                          Provider<EventDropper> clockProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
        // The clocks come from the holders, not from parameters, so the constructor takes seven
        // arguments while get supplies nine values.
        this.sinkProvider = WallClockFactory.InstanceHolder.INSTANCE;
        this.fallbackSinkProvider = ElapsedClockFactory.InstanceHolder.INSTANCE;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the AppComponents constructor: the wall clock, then the
        // elapsed clock, then the EventDropper last.
        return new AppComponents(
                contextProvider.get(),
                configProvider.get(),
                storeProvider.get(),
                listenerProvider.get(),
                executorProvider.get(),
                handlerProvider.get(),
                sinkProvider.get(),
                fallbackSinkProvider.get(),
                clockProvider.get());
    }
}
