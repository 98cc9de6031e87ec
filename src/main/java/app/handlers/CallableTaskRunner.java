/*
 * Runs a callable that produces a Play Services Task and forwards that task's outcome into a
 * TaskCompletionSource through an AppCallback continuation on the given executor.
 */
package app.handlers;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableTaskRunner implements Runnable {
    public final Callable callable;
    public final Executor executor;
    public final TaskCompletionSource source;

    public CallableTaskRunner(Callable callable, Executor executor, TaskCompletionSource source) {
        this.callable = callable;
        this.executor = executor;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            ((Task) callable.call()).continueWith(executor, new AppCallback(source));
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
