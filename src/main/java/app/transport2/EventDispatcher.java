/*
 * Sends events without blocking the caller. dispatch only wraps its arguments and this dispatcher
 * in a DispatchTask and submits it. The task can then reach the backend lookup, status listener,
 * event store and worker executor held here. All five collaborators are injected once and never
 * reassigned. Whether sends run in order or in parallel depends on the injected Executor.
 */
package app.transport2;

import caption.DispatchTask;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import app.tasks3.ErrorCallback;

import app.transport.BackendLookup;

import app.events.ConfigFetcher;
import app.events.EventBuilder;
import app.events.EventKey;

import app.provider.StatusListener;

import app.factory.EventStore;

import app.runnables.WorkerExecutor;

/**
 * Hands each {@link EventKey} and {@link EventBuilder}, together with its callback, to a
 * {@link DispatchTask} that runs on the injected {@link Executor}.
 */
public final class EventDispatcher implements Dispatcher {
    /**
     * Records go to the logger named after ConfigFetcher's class, so they follow that logger's
     * level and handlers.
     */
    public static final Logger LOGGER = Logger.getLogger(ConfigFetcher.class.getName());
    public final BackendLookup config;
    public final StatusListener sender;
    public final EventStore store;
    public final WorkerExecutor scheduler;
    public final Executor executor;

    @Inject
    public EventDispatcher(
            Executor executor,

            BackendLookup config,
            StatusListener sender,
            EventStore store,
            WorkerExecutor scheduler) {
        this.executor = executor;
        this.config = config;
        this.sender = sender;
        this.store = store;
        this.scheduler = scheduler;
    }

    @Override
    public final void dispatch(final EventKey eventKey, final EventBuilder event, final ErrorCallback callback) {
        // Nothing waits for the task, so an exception inside it reaches the executor's thread
        // rather than the caller of dispatch.
        this.executor.execute(new DispatchTask(this, eventKey, callback, event));
    }
}
