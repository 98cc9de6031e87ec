/*
 * Checks whether the device is online and then either uploads one event job or has it retried. The
 * store comes from the backend's EventStore, and an AdCloseCallback built on it is queued on the
 * worker executor before the network check. An offline device queues a RetryTask. A
 * SynchronizationException schedules the retry directly, with the attempt number raised by one.
 * The onDone callback runs once at the end, whichever of these paths was taken.
 */
package app.tasks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.events.EventKey;
import app.persistence.EventDatabase;
import app.provider.EventStore;
import app.runnables.WorkerExecutor;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class ConnectivityCheckTask implements Runnable {
    public final EventStore backend;
    public final EventKey job;
    public final int attempt;
    public final Runnable onDone;

    @Override
    public final void run() {
        EventStore eventStore = this.backend;
        EventKey eventKey = this.job;
        int attemptNo = this.attempt;
        Runnable runnable = this.onDone;
        // This check sits outside the try, so a null backend throws before the finally block and
        // onDone is never run.
        Objects.requireNonNull(eventStore);
        try {
            WorkerExecutor workerExecutor = eventStore.workerExecutor;
            EventDatabase factoryStore = eventStore.store;
            Objects.requireNonNull(factoryStore);
            workerExecutor.runTask(new AdCloseCallback(factoryStore, 0));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) eventStore.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A null active-network result counts as offline, the same as a network that reports
            // it is not connected.
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (!connected) {
                // The retry is queued on the worker executor rather than scheduled here, so
                // RetryTask raises the attempt number when it runs.
                eventStore.workerExecutor.runTask(new RetryTask(eventStore, eventKey, attemptNo));
            } else {
                eventStore.upload(eventKey, attemptNo);
            }
        } catch (SynchronizationException e) {
            eventStore.retryScheduler.schedule(eventKey, attemptNo + 1);
        } finally {
            // Exceptions other than SynchronizationException still pass through this finally, so
            // onDone runs before they propagate.
            runnable.run();
        }
    }

    public ConnectivityCheckTask(EventStore backend, EventKey job, int attempt, Runnable onDone) {
        this.backend = backend;
        this.job = job;
        this.attempt = attempt;
        this.onDone = onDone;
    }
}
