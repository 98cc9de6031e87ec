package app.error2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBAppInfo;
import com.pubmatic.sdk.common.models.POBDeviceInfo;
import com.pubmatic.sdk.common.network.OooOo00_2;
import com.pubmatic.sdk.common.network.POBHttpRequest;
import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.common.network.POBNetworkMonitor;
import com.pubmatic.sdk.common.utility.POBLocationDetector;
import com.pubmatic.sdk.monitor.POBMonitor;

import java.lang.reflect.Method;

import app.cache2.AdCallbacks;
import app.cache2.ActivityBinding;

import app.util5.Utils;

/**
 * {@link InstanceProvider} will help in utilizing the services of SDK library in an efficient way.
 */
public final class InstanceProvider {

    /**
     * Initialize instances if available for FAN and MAX ad network.
     */
    static {
        // Load the monitor.
        try {
            // Runs once, when the class is first initialized. Each step has its own try block, so
            // a missing class or method only skips that step; the failure is logged at debug level
            // and the remaining steps still run.
            Method loadMethod = POBMonitor.class.getMethod("load");
            loadMethod.setAccessible(true);
            loadMethod.invoke(null);
        } catch (Exception e) {
            POBLog.debug("POBInstanceProvider", e.getLocalizedMessage());
        }

        // Initialize the FAN instance if available.
        try {
            // Looked up by name so the helper is resolved only at runtime. When it is not on the
            // classpath, Class.forName throws and initialization carries on.
            Method initFANMethod = Class.forName("com.pubmatic.sdk.fanbidder.POBFANHelper")
                    .getMethod("init");
            initFANMethod.setAccessible(true);
            initFANMethod.invoke(null);
        } catch (Exception e) {
            POBLog.debug("POBInstanceProvider", e.getLocalizedMessage());
        }

        // Initialize the MAX instance if available.
        try {
            Method initMAXMethod = Class.forName("com.pubmatic.sdk.maxbidder.POBMAXHelper")
                    .getMethod("init");
            initMAXMethod.setAccessible(true);
            initMAXMethod.invoke(null);
        } catch (Exception e) {
            POBLog.debug("POBInstanceProvider", e.getLocalizedMessage());
        }

        // Make release.json http get request only when
        // buildconfig is in debug mode.
        try {
            // A static initializer has no Context, so the current Application is fetched
            // reflectively. If that returns null, getApplicationContext throws and the catch below
            // skips the request.
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getMethod("currentApplication");
            final Application app = (Application) method.invoke(null, (Object[]) null);

            Context context = app.getApplicationContext();
            Boolean isDebug = (Boolean) Utils.getBuildConfigDebug(context);
            // The null check comes first because unboxing a null Boolean throws. The request is
            // sent only when the flag reads true.
            if (isDebug != null && isDebug) {
                //Fire http get request
                POBNetworkHandler requestor = getNetworkHandler(context);
                POBHttpRequest httpRequest = new POBHttpRequest();
                httpRequest.OooOO0O = "https://repo.pubmatic.com/artifactory/public-repos/apis/android/ow-sdk/release.json";
                requestor.OooO0oO(httpRequest, new LikeClickListener(), null);
            }
        } catch (Exception e) {
            POBLog.debug("POBInstanceProvider", e.getLocalizedMessage());
        }
    }

    @Nullable
    public static volatile AdCallbacks instance;

    /**
     * Method will give singleton instance of {@link AdCallbacks} class.
     *
     * @return Instance of {@link AdCallbacks} will be returned.
     */
    @NonNull
    public static AdCallbacks getInstance() {
        // Double-checked locking: the volatile field publishes the finished object to other
        // threads, and the second check inside the lock stops two threads from each creating one.
        // The fields are public, so direct assignment bypasses this.
        if (instance == null) {
            synchronized (AdCallbacks.class) {
                if (instance == null) {
                    instance = new AdCallbacks();
                }
            }
        }
        return instance;
    }

    @Nullable
    public static volatile POBDeviceInfo deviceInfo;

    /**
     * Method will give singleton instance of {@link POBDeviceInfo} class.
     *
     * @param context ApplicationContext of host app.
     * @return Instance of {@link POBDeviceInfo} will be returned.
     */
    @NonNull
    public static POBDeviceInfo getDeviceInfo(@NonNull Context context) {
        // Only the first caller's context is used; once the instance exists, later contexts are
        // ignored.
        if (deviceInfo == null) {
            synchronized (POBDeviceInfo.class) {
                if (deviceInfo == null) {
                    deviceInfo = new POBDeviceInfo(context);
                }
            }
        }
        return deviceInfo;
    }

    @Nullable
    public static volatile POBAppInfo appInfo;

    /**
     * Method will give singleton instance of {@link POBAppInfo} class.
     *
     * @param context ApplicationContext of host app.
     * @return Instance of {@link POBAppInfo} will be returned.
     */
    @NonNull
    public static POBAppInfo getAppInfo(@NonNull Context context) {
        if (appInfo == null) {
            synchronized (POBAppInfo.class) {
                if (appInfo == null) {
                    appInfo = new POBAppInfo(context);
                }
            }
        }
        return appInfo;
    }

    @Nullable
    public static volatile POBLocationDetector locationDetector;

    /**
     * Method will give singleton instance of {@link POBLocationDetector} class.
     *
     * @param context ApplicationContext of host app.
     * @return Instance of {@link POBLocationDetector} will be returned.
     */
    @NonNull
    public static POBLocationDetector getLocationDetector(@NonNull Context context) {
        if (locationDetector == null) {
            synchronized (POBLocationDetector.class) {
                if (locationDetector == null) {
                    locationDetector = new POBLocationDetector(context);
                    // Makes sure the measurement providers exist.
                    getMeasurementProviders();
                    locationDetector.OooO0o0 = 600000L;
                }
            }
        }
        return locationDetector;
    }

    @Nullable
    public static volatile POBNetworkHandler networkHandler;

    /**
     * Method will give singleton instance of {@link POBNetworkHandler} class.
     *
     * @param context ApplicationContext of host app.
     * @return Instance of {@link POBNetworkHandler} will be returned.
     */
    @NonNull
    public static POBNetworkHandler getNetworkHandler(@NonNull Context context) {
        if (networkHandler == null) {
            synchronized (POBNetworkHandler.class) {
                if (networkHandler == null) {
                    networkHandler = new POBNetworkHandler(context);
                }
            }
        }
        return networkHandler;
    }

    @Nullable
    public static volatile ActivityBinding adRequestHandler;

    /**
     * Method will give singleton instance of {@link ActivityBinding} class.
     *
     * @param context ApplicationContext of host app.
     * @return Instance of {@link ActivityBinding} will be returned.
     */
    @NonNull
    public static ActivityBinding getAdRequestHandler(@NonNull Context context) {
        if (adRequestHandler == null) {
            synchronized (ActivityBinding.class) {
                if (adRequestHandler == null) {
                    // Shares the network handler singleton rather than building a separate one.
                    // getNetworkHandler takes its own lock while this one is held.
                    adRequestHandler = new ActivityBinding(context, getNetworkHandler(context));
                }
            }
        }
        return adRequestHandler;
    }

    @Nullable
    public static volatile OooOo00_2 networkRequestor;

    /**
     * Method will give singleton instance of {@link OooOo00_2} class.
     *
     * @param networkHandler {@link POBNetworkHandler} object is required to create the instance.
     * @return Instance of {@link OooOo00_2} will be returned.
     */
    @NonNull
    public static OooOo00_2 getNetworkRequestor(@NonNull
                                                       POBNetworkHandler networkHandler) {
        // The argument is used only on the first call; later calls return the existing requestor
        // even if a different handler is passed.
        if (networkRequestor == null) {
            synchronized (OooOo00_2.class) {
                if (networkRequestor == null) {
                    networkRequestor = new OooOo00_2(networkHandler);
                }
            }
        }
        return networkRequestor;
    }

    @Nullable
    public static volatile POBNetworkMonitor networkMonitor;

    /**
     * Method will give singleton instance of {@link POBNetworkMonitor} class.
     *
     * @param context ApplicationContext of host app.
     * @return Instance of {@link POBNetworkMonitor} will be returned.
     */
    @NonNull
    public static POBNetworkMonitor getNetworkMonitor(@NonNull Context context) {
        if (networkMonitor == null) {
            synchronized (POBNetworkMonitor.class) {
                if (networkMonitor == null) {
                    networkMonitor = new POBNetworkMonitor(context);
                }
            }
        }
        return networkMonitor;
    }

    @Nullable
    public static volatile AdHost measurementProviders;

    /**
     * Method will give singleton instance of {@link AdHost} class.
     *
     * @return Instance of {@link AdHost} will be returned.
     */
    @NonNull
    public static AdHost getMeasurementProviders() {
        if (measurementProviders == null) {
            // Locks on POBNetworkHandler.class, the same monitor getNetworkHandler uses, so these
            // two creations never run at the same time.
            synchronized (POBNetworkHandler.class) {
                if (measurementProviders == null) {
                    measurementProviders = new AdHost();
                }
            }
        }
        return measurementProviders;
    }
}
