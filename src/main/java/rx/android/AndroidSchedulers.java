/*
 * Holds the main-thread TaskScheduler, built once in the static initializer from
 * MainSchedulerCallable and handed out by mainScheduler(). If the callable throws or returns null,
 * class initialization fails, so callers get an initialization error rather than a null scheduler.
 */
package rx.android;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import app.schedulers.MainSchedulerCallable;

import rx.schedulers.TaskScheduler;

import rx.internal.ExceptionHelper;

public final class AndroidSchedulers {

    public static final TaskScheduler MAIN_SCHEDULER;
    static {

        MainSchedulerCallable callable = MainSchedulerCallable.INSTANCE;
        TaskScheduler scheduler;
        try {
            scheduler = (TaskScheduler) callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            // The NullPointerException thrown above is a RuntimeException, so wrapOrThrow hands it
            // back unchanged to be rethrown.
            throw ExceptionHelper.wrapOrThrow(ex);
        }

        MAIN_SCHEDULER = scheduler;
    }

    public static final class MainHolder {
        /**
         * Holder idiom: the main-Looper Handler is created only when MainHolder is first accessed.
         */
        public static final HandlerScheduler INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    public static TaskScheduler mainScheduler() {
        TaskScheduler scheduler = MAIN_SCHEDULER;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }


}
