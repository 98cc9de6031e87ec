/*
 * Creates a new TaskRunner on each get call by asking each of its four providers for a value, in
 * the order the TaskRunner constructor takes them. Nothing is cached, so every call yields a
 * distinct TaskRunner.
 */
package app.provider;

import java.util.concurrent.Executor;

import app.factory.EventStore;

import app.runnables.WorkerExecutor;

import app.provider2.Provider;

public final class TaskRunnerFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<StatusListener> listenerProvider;
    public final Provider<WorkerExecutor> handlerProvider;

    public TaskRunnerFactory(Provider<Executor> executorProvider,
                       Provider<EventStore> storeProvider,
                       Provider<StatusListener> listenerProvider,
                       Provider<WorkerExecutor> handlerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // Each provider is called once per get; if any provider throws, get throws and no
        // TaskRunner is made.
        return new TaskRunner(
                executorProvider.get(),
                storeProvider.get(),
                listenerProvider.get(),
                handlerProvider.get());
    }
}
