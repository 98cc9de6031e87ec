/*
 * Deletes a batch of events from the store and then moves the job's next call time to delayMillis
 * past the clock's current reading. It is run as a worker-executor Task2 and has no result, so
 * execute returns null.
 */
package app.tasks;

import app.events.EventKey;
import app.provider.EventStore;
import app.runnables.WorkerExecutor;

public final class DelayedBatchTask implements WorkerExecutor.Task2 {
    public final EventStore backend;
    public final Iterable events;
    public final EventKey job;
    public final long delayMillis;

    @Override
    public final Object execute() {
        EventStore eventStore = this.backend;
        Iterable iterable = this.events;
        EventKey eventKey = this.job;
        long l = this.delayMillis;
        eventStore.store.deleteEvents(iterable);
        // Deletion comes first, then the time is set. If the clock reads 10000 and delayMillis is
        // 5000, the stored next call time is 15000.
        eventStore.store.setNextCallTime(eventKey, eventStore.clock.getTime() + l);
        return null;
    }

    public DelayedBatchTask(EventStore backend, Iterable events, EventKey job, long delayMillis) {
        this.backend = backend;
        this.events = events;
        this.job = job;
        this.delayMillis = delayMillis;
    }
}
