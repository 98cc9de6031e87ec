package app.util5;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Holds an application context together with a single-thread executor for background work.
 */
public final class BackgroundExecutor {

    /** Application context */
    @NonNull
    public final Context appContext;

    /** Single-thread executor for background work. */
    @NonNull
    public final ExecutorService executor;

    /** Reference to a submitted task */
    @Nullable
    public Future<?> pendingTask;

    // Shared instance
    @Nullable
    public static volatile BackgroundExecutor instance;

    /**
     * Default constructor
     *
     * @param appContext application context
     */
    public BackgroundExecutor(@NonNull Context appContext) {
        // Stores the application context rather than the passed one, so the shared instance never
        // keeps an activity context alive.
        this.appContext = appContext.getApplicationContext();
        // One worker thread, so submitted tasks run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor();
    }
}
