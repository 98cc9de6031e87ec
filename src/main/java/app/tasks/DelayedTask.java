/*
 * Moves one job's next call time in the store forward, to the clock's current reading plus
 * delayMillis. It is run as a worker-executor Task2 and returns null.
 */
package app.tasks;

import app.events.EventKey;
import app.provider.EventStore;
import app.runnables.WorkerExecutor;

public final class DelayedTask implements WorkerExecutor.Task2 {
    public final EventStore backend;
    public final EventKey job;
    public final long delayMillis;

    @Override
    public final Object execute() {
        EventStore eventStore = this.backend;
        EventKey eventKey = this.job;
        long l = this.delayMillis;
        // The delay is added to the clock at execute time, not at construction. A clock of 2000
        // and a delay of 300 store 2300.
        eventStore.store.setNextCallTime(eventKey, eventStore.clock.getTime() + l);
        return null;
    }

    public DelayedTask(EventStore backend, EventKey job, long delayMillis) {
        this.backend = backend;
        this.job = job;
        this.delayMillis = delayMillis;
    }
}
