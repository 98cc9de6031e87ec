/*
 * Hands a job back to the backend's retry scheduler with its attempt count raised by one.
 * ConnectivityCheckTask queues it on the worker executor when no network is connected.
 */
package app.tasks;

import app.events.EventKey;
import app.provider.EventStore;
import app.runnables.WorkerExecutor;

public final class RetryTask implements WorkerExecutor.Task2 {
    public final EventStore backend;
    public final EventKey job;
    public final int attempt;

    public RetryTask(EventStore backend, EventKey job, int attempt) {
        this.backend = backend;
        this.job = job;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        EventStore eventStore = this.backend;
        EventKey eventKey = this.job;
        int currentAttempt = this.attempt;
        // The scheduler gets attempt plus one, so a task built with attempt 0 schedules attempt 1.
        eventStore.retryScheduler.schedule(eventKey, currentAttempt + 1);
        return null;
    }
}
