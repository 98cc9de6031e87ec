/*
 * Builds an EventScheduler from a Context, an EventStore and a SchedulerConfig, each taken from an
 * injected provider on every get() call. The clock provider is not injected: the constructor
 * always wires it to ElapsedClockFactory's shared instance.
 */
package app.transport2;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.provider.EventScheduler;

import app.factory.EventStore;

import app.listeners3.ElapsedClockFactory;
import app.listeners3.Clock;

import app.provider2.Provider;

public final class SchedulerFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<SchedulerConfig> configProvider;
    public final Provider<Clock> encodingProvider;

    /**
     * The parameters are raw Provider types, so a provider of the wrong type is accepted here. It
     * fails only with a ClassCastException when get() reads its value into a typed local.
     */
    public SchedulerFactory(Provider contextProvider, Provider storeProvider, Provider configProvider) {
        ElapsedClockFactory clock = ElapsedClockFactory.InstanceHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.encodingProvider = clock;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        EventStore store = storeProvider.get();
        SchedulerConfig config = configProvider.get();
        // The clock is fetched but not passed to the scheduler
        Clock clock = encodingProvider.get();
        // A new scheduler is created on each call. The three values are fetched in the order
        // context, store, config before construction.
        return new EventScheduler(
                context,
                store,
                config);
    }
}
