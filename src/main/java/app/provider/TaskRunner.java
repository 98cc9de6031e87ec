/*
 * Holds an executor, event store, status listener and worker executor as one injectable group; it
 * only stores them and runs nothing itself.
 */
package app.provider;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import app.factory.EventStore;

import app.runnables.WorkerExecutor;

public final class TaskRunner {
    public final Executor executor;
    public final EventStore store;
    public final StatusListener listener;
    public final WorkerExecutor handler;

    /**
     * Marked for injection, so a container can build it from these four dependencies.
     */
    @Inject
    public TaskRunner(Executor executor,
                      EventStore store,
                      StatusListener listener,
                      WorkerExecutor handler) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.handler = handler;
    }
}
