/*
 * Runs a subclass's load() once on a background IO task queue and lets other threads block until
 * it has finished. The constructor schedules this object as both the worker and the completion
 * listener. runLoad calls load() under the shared lock and then releases a one-shot latch, and
 * onComplete forwards completion to the listener. isLoaded and the await methods read only that
 * latch, so "ready" means load() has returned.
 */
package app.task.load;

import app.sdk.core.task.action.internal.TaskCallback;
import app.sdk.core.task.action.internal.TaskWorker;
import app.sdk.core.task.handler.TaskListener;
import app.sdk.core.task.handler.TaskResult;
import app.sdk.core.task.manager.internal.TaskScheduler;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.task.internal.TaskQueue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@AnyThread
public abstract class AsyncLoader
        implements Loadable, TaskCallback, TaskListener
{
    /**
     * Held by the constructor while it schedules and by runLoad around load(), so a worker thread
     * cannot enter load() until the fields are assigned.
     */
    @NonNull
    public final Object lock = new Object();

    /**
     * Starts at one and drops to zero only after load() returns; a CountDownLatch cannot be reset,
     * so readiness is one-way per instance.
     */
    @NonNull
    public final CountDownLatch loadLatch = new CountDownLatch(1);

    @NonNull
    public final Context context;

    @NonNull
    public final TaskScheduler taskQueue;

    @NonNull
    public final CompletionListener listener;

    public AsyncLoader(@NonNull Context context, @NonNull TaskScheduler taskQueue, @NonNull CompletionListener listener)
    {
        synchronized (lock) {
            this.context = context;
            this.taskQueue = taskQueue;
            this.listener = listener;
            taskQueue.schedule(TaskQueue.IO, TaskWorker.create(this), this).start();
        }
    }

    @WorkerThread
    public abstract void load();

    // ----------------------------------------
    // ---------- TaskCallback ----------
    // ----------------------------------------

    @Override
    @WorkerThread
    public final void runLoad()
    {
        synchronized (lock) {
            load();
        }
        // Counted down outside the lock. If load() throws, this line is skipped and isLoaded stays
        // false.
        loadLatch.countDown();
    }

    // ----------------------------------------
    // ---------- TaskListener ----------
    // ----------------------------------------

    @Override
    public final void onComplete(boolean timedOut, @NonNull TaskResult taskResult)
    {
        // The listener is notified whatever timedOut says; neither the flag nor the result is
        // passed on.
        listener.onLoaded();
    }

    // ----------------------------------------
    // ---------- Loadable ----------
    // ----------------------------------------

    public final void awaitReady()
    {
        awaitReadyFor(-1);
    }

    // A non-positive timeout waits without limit.
    public final void awaitReadyFor(int millis) throws RuntimeException
    {
        // Fast path: once the latch is at zero, no waiting or interrupt handling is needed.
        if (isLoaded()) {
            return;
        }
        try {
            // For example, 500 waits up to half a second and throws if load() is still running; 0
            // or the -1 from awaitReady waits until it finishes.
            if (millis > 0) {
                if (!loadLatch.await(millis, TimeUnit.MILLISECONDS)) {
                    throw new RuntimeException("waitUntilReady timed out");
                }
            }
            else {
                loadLatch.await();
            }
        }
        catch (InterruptedException e) {
            // Interruption is wrapped, so callers see an unchecked RuntimeException instead of
            // InterruptedException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean isLoaded()
    {
        // True only after runLoad has counted down, that is, after load() has returned normally.
        return loadLatch.getCount() == 0;
    }
}
