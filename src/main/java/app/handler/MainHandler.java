/*
 * Keeps one main-looper Handler in a nested holder, created on first access, and removes pending
 * runnables from it.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {

    public static void cancelOnMain(Runnable runnable) {
        HandlerHolder.handler.removeCallbacks(runnable);
    }

    public static final class HandlerHolder {
        public static Handler handler = new Handler(Looper.getMainLooper());
    }

}
