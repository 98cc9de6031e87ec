package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs such as decoding and setting a wallpaper.
 */
public final class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPoolUtils() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
