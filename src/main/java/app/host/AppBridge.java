/*
 * Holds one lazily created, process-wide bridge that forwards requests for the browser config,
 * application context and host hooks to the AppContext stored in its public field.
 */
package app.host;

import android.content.Context;

import com.github.dranorix.route.beans.BrowserConfig;

public final class AppBridge {
    public static AppBridge instance;
    public static final Object lock = new Object();
    /**
     * Must be assigned before any getter runs; while it is null each getter throws
     * NullPointerException.
     */
    public AppContext appContext;

    public static AppBridge getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppBridge();
                }
            }
        }
        return instance;
    }

    public final BrowserConfig getBrowserConfig() {
        return appContext.getBrowserConfig();
    }

    public final Context getContext() {
        return appContext.getApplication();
    }

    public final ActivityHooks getHooks() {
        return appContext.getActivityHooks();
    }

    public final boolean isDebugMode() {
        // The host is queried, but debug mode is always reported as off
        appContext.isDebug();
        return false;
    }
}
