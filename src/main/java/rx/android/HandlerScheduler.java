/*
 * Runs tasks on an Android Handler's thread by wrapping each Runnable in a ScheduledRunnable and
 * posting it as a Message. scheduleDirect posts at once. Workers from createWorker post with a
 * delay and tag each message with the worker as token, so the worker's dispose() can remove all of
 * its pending messages in one call. Throwables from a task go to ErrorHandler instead of escaping
 * the Looper.
 */
package rx.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.schedulers.TaskScheduler;

import rx.disposables.Disposable;

import rx.plugins.ErrorHandler;

public final class HandlerScheduler extends TaskScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        // Workers created here always post asynchronous messages.
        return new HandlerWorker(handler, true);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The unit is fixed and the delay is zero, so the message is posted with a 0 ms delay.
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Objects.requireNonNull(unit, "unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        // Asynchronous messages are not held back by sync barriers on the Looper.
        message.setAsynchronous(true);
        handler.sendMessageDelayed(message, unit.toMillis(0));
        return scheduled;
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // A disposed worker posts nothing and returns the shared empty disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            // toMillis truncates, so for example 999 microseconds becomes a 0 ms delay.
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }

        @Override public void dispose() {
            // Setting the flag before removing messages means a concurrent schedule either sees it
            // before posting or removes its own message in its re-check.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override public void run() {
            try {
                // Every Throwable, Errors included, is routed to ErrorHandler, so a failing task
                // doesn't throw out of the Handler's message dispatch.
                delegate.run();
            } catch (Throwable t) {
                ErrorHandler.onError(t);
            }
        }

        @Override public void dispose() {
            // Removal only cancels a run that is still pending; a run that has already started
            // goes on to finish.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
