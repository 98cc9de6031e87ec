/*
 * Runnable shared through INSTANCE that starts an app info fetch, handing the result to an
 * AppInfoObserver built with the ServerConfigManager singleton and the app context, then stores
 * the current time in App.lastEventTime.
 */
package seek;

import android.content.Context;

import com.mx.evnelia.pro.App;

import java.util.Objects;

import app.config.AppInfoObserver;
import app.config.ServerConfigManager;
import app.repository.appinfo.AppInfoRepository;

public final class AppInitRunnable implements Runnable {

    public static final AppInitRunnable INSTANCE = new AppInitRunnable();

    @Override
    public void run() {
        ServerConfigManager mInstance = ServerConfigManager.getInstance();
        Context context = App.helper.getAppContext();
        Objects.requireNonNull(mInstance);
        // Exceptions while building or subscribing are printed and swallowed, so the timestamp is
        // still recorded.
        try {
            new AppInfoRepository().fetchAppInfo().subscribe(new AppInfoObserver(mInstance, context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        App.AppHelper appHelper = App.helper;
        long currentTimeMillis = System.currentTimeMillis();
        Objects.requireNonNull(appHelper);
        App.lastEventTime = currentTimeMillis;
    }
}
