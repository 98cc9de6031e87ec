/*
 * Static helpers that read asset text, parse strings leniently, convert units with the system
 * display density, measure views, move work between threads, classify the device and look up a
 * location. The class keeps no state, so the methods can be called in any order. Some build on
 * each other: parseDurationValue uses parseTimeToSeconds, getScreenLocation uses pxToDp, and
 * getDeviceType uses getOrientation. TimeoutTask relies on runOnMainThread to deliver timer
 * callbacks, which fire on a Timer thread, to the main thread.
 */
package app.util5;

import executors.FileNames;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBLocation;
import com.pubmatic.sdk.common.utility.POBLocationDetector;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Objects;

import app.error2.AdSize2;
import app.error2.InstanceProvider;

/** This class contains several useful methods for general use. */
public final class Utils {

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes the bytes
     * with the platform default charset. On an IOException it logs the path and returns null, so
     * callers must handle null.
     */
    @Nullable
    @WorkerThread
    public static String readAssetFile(@NonNull Context context, @NonNull String filePath) {
        try {
            InputStream inputStream = context.getAssets().open(filePath);

            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            return new String(buffer);
        } catch (IOException e) {
            POBLog.error("POBUtils", FileNames.concat("Failed to read file : ", filePath));
        }
        return null;
    }

    /**
     * Returns 0 for null and for any text that does not parse, such as "12a", after logging it. A
     * result of 0 therefore cannot be told apart from a real "0".
     */
    public static int safeParseInt(@Nullable String intString) {
        int value = 0;

        if (intString != null) {
            try {
                value = Integer.parseInt(intString);
            } catch (Exception ex) {
                POBLog.error("POBUtils", "Cannot convert string %s to integer", intString);
            }
        }

        return value;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so "yes", "1" and null
     * all yield false.
     */
    public static boolean safeParseBoolean(@Nullable String boolString) {
        boolean value = false;

        if (boolString != null) {
            try {
                value = Boolean.parseBoolean(boolString);
            } catch (Exception ex) {
                POBLog.error("POBUtils", "Cannot convert string %s to boolean", boolString);
            }
        }

        return value;
    }

    /**
     * Falls back to ORIENTATION_UNDEFINED when the resources or their configuration are null.
     */
    public static int getOrientation(@NonNull Context context) {
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                return configuration.orientation;
            }
        }

        return Configuration.ORIENTATION_UNDEFINED;
    }

    /**
     * viewDuration is either a percentage of duration or an absolute time. For example, duration
     * "00:01:30" (90 s) with viewDuration "50%" gives 45.0, while viewDuration "00:00:10" gives
     * 10.0. A null or empty viewDuration gives 0.0.
     */
    public static double parseDurationValue(@Nullable String duration, @Nullable String viewDuration) {
        if (viewDuration == null || viewDuration.isEmpty()) {
            return 0.0;
        }

        if (viewDuration.contains("%")) {
            try {
                String viewPercent = viewDuration.replace("%", "");
                double percentage = Double.parseDouble(viewPercent);
                // A malformed duration parses to 0.0, which makes the whole percentage result 0.0
                // rather than an error.
                double totalDuration = Utils.parseTimeToSeconds(duration);
                return (totalDuration * percentage) / 100;
            } catch (NumberFormatException e) {
                POBLog.error("POBUtils", "Invalid time value");
            }
        } else {
            return Utils.parseTimeToSeconds(viewDuration);
        }

        return 0.0;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Splits on colons and walks from the rightmost field, weighting it by 60 to the power of its
     * distance from the end. "01:02:03.5" becomes 3.5 + 2*60 + 1*3600 = 3723.5. The limit of -1
     * keeps empty fields, so "1:" fails to parse. Any bad field makes the whole result 0.0.
     */
    public static double parseTimeToSeconds(@Nullable String time) {
        double seconds = 0.0;
        if (time != null && !time.isEmpty()) {
            String[] split = time.split(":", -1);

            for (int i = split.length - 1; i >= 0; --i) {
                try {
                    seconds += Double.parseDouble(split[i]) * Math.pow(60d, split.length - 1d - i);
                } catch (NumberFormatException e) {
                    POBLog.error("POBUtils", "Invalid time value");
                    return 0.0;
                }
            }
        }

        return seconds;
    }

    /**
     * The cast truncates toward zero. At density 2.75, 10 dp gives 27.5, which becomes 27 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dpToPxFloat(int dp) {
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Truncates like dpToPx, so a round trip can lose a unit: 27 px at density 2.75 gives 9.8,
     * which becomes 9 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Reads the static DEBUG field of the app's generated BuildConfig class by reflection, using
     * the package name. Any failure, such as a missing class or field, is logged and yields null.
     */
    @Nullable
    public static Object getBuildConfigDebug(Context context) {
        try {
            String buildPackageName = context.getPackageName() + ".BuildConfig";
            Class<?> clazz = Class.forName(buildPackageName);
            Field field = clazz.getField("DEBUG");
            return field.get(null);
        } catch (Exception e) {
            POBLog.warn("POBUtils", "Build config value is not available, reason :%s", e.getCause());
        }
        return null;
    }

    /**
     * getLocationOnScreen fills the array with x and y in pixels, and both are then converted to
     * dp.
     */
    public static int[] getScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        location[0] = Utils.pxToDp(location[0]);
        location[1] = Utils.pxToDp(location[1]);
        return location;
    }

    /**
     * Returns the visible area in square pixels, or 0 when the view is null or no part of it is
     * visible.
     */
    public static int getVisibleArea(@Nullable View view) {
        if (view != null) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                return rect.height() * rect.width();
            }
        }

        return 0;
    }

    /**
     * checkCallingOrSelfPermission passes if either the calling IPC process or this app holds the
     * permission.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNullOrEmpty(@Nullable String str) {
        return (str == null || str.isEmpty());
    }

    /**
     * Opens the given URL in an external browser.
     *
     * @param context Context
     * @param url URL
     * @return True if url is opened in a browser false otherwise
     */
    public static boolean openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            POBLog.error("POBUtils", "Open external browser %s", "Not able to parse url");
        }

        return false;
    }

    /**
     * Debug log is used to log the information in debug mode.
     *
     * @param bidWin Flag to check if auction results to a bidWin or not.
     * @param partner Winner partner id
     */
    public static void logWinner(boolean bidWin, @Nullable String partner) {
        if (bidWin) {
            POBLog.debug("POBUtils", "Bid win for partner - %s", partner);
        } else {
            POBLog.debug("POBUtils", "AdServerWin");
        }
    }

    /**
     * Executes a given runnable on the main thread. If the current thread is not the main thread,
     * the runnable is posted to the main thread's handler.
     *
     * @param runnable The runnable to be executed on the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        // Off the main thread the runnable is posted and runs later, asynchronously. On the main
        // thread it runs synchronously before this method returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Executes a given runnable on a background thread. If the current thread is the main thread, a
     * new thread is created and the runnable is executed on it. If the current thread is not the main
     * thread, the runnable is executed on the current thread.
     *
     * @param runnable The runnable to be executed on a background thread.
     */
    public static void runOffMainThread(Runnable runnable) {
        // A new thread is started for every call made from the main thread. There is no pooling.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread(runnable).start();
        } else {
            runnable.run();
        }
    }

    /**
     * Retrieves the device type (interstitial or tablet, portrait or landscape) based on the specified
     * context.
     *
     * @param context The Android context.
     * @return The device type (interstitial or tablet, portrait or landscape).
     */
    public static AdSize2 getDeviceType(@NonNull Context context) {
        int orientation = Utils.getOrientation(context);
        // The screen size buckets LARGE and above count as tablets. An undefined orientation falls
        // through to the portrait variants.
        boolean isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        if (isTablet) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return AdSize2.TABLET_LANDSCAPE;
            } else {
                return AdSize2.TABLET_PORTRAIT;
            }
        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return AdSize2.INTERSTITIAL_LANDSCAPE;
            } else {
                return AdSize2.INTERSTITIAL_PORTRAIT;
            }
        }
    }

    @Nullable
    public static POBLocation getLocation(@Nullable POBLocationDetector detector) {
        // Objects.requireNonNull throws a NullPointerException when no instance is available,
        // before any location work starts.
        Objects.requireNonNull(InstanceProvider.getInstance());
        POBLocation location = null;
        POBLocation detectedLocation;

        // Collecting location
        if (detector != null) {
            Location lastLocation;
            // No location is read when the checks on detector.OooO00o fail for both type 2 and
            // type 1. The result is then null.
            if (!androidx.core.graphics.OooO00o_2.OooO00o(2, detector.OooO00o)
                    && !androidx.core.graphics.OooO00o_2.OooO00o(1, detector.OooO00o)) {
                lastLocation = null;
            } else {
                // Refresh when no location was fetched yet or the refresh interval has passed
                if (detector.OooO0Oo == 0L
                        || SystemClock.elapsedRealtime() - detector.OooO0Oo >= detector.OooO0o0) {
                    LocationManager manager = detector.OooO00o(detector.OooO00o);
                    if (manager != null) {
                        // Type 1 is chosen when the "network" provider is enabled, otherwise type
                        // 2. The check at the next step decides whether updates are requested.
                        int providerType;
                        if (manager.isProviderEnabled("network")) {
                            providerType = 1;
                        } else {
                            providerType = 2;
                        }
                        if (androidx.core.graphics.OooO00o_2.OooO00o(providerType, detector.OooO00o)) {
                            try {
                                POBLog.info("PMLocationDetector", "Requesting %s location",
                                        androidx.core.graphics.OooO00o_2.OooO0O0(providerType));
                                // Registers the detector as listener with no minimum time or
                                // distance. Any exception is only logged. The listener is removed
                                // at the end of this same refresh, so the registration lasts only
                                // through this call.
                                manager.requestLocationUpdates(androidx.core.graphics.OooO00o_2.OooO0O0(providerType), 0L, 0.0F,
                                        detector);
                            } catch (Exception e) {
                                POBLog.info("PMLocationDetector", e.getLocalizedMessage());
                            }
                        } else {
                            POBLog.info("PMLocationDetector", "No permission to fetch GPS location");
                        }
                    } else {
                        POBLog.info("PMLocationDetector", "Location Manager is not available to fetch GPS location");
                    }
                    // Of the results for types 1 and 2, the one with the later getTime() wins. For
                    // example, times 1000 and 2000 pick the second. Type 3 is tried only when both
                    // are null.
                    Location firstLocation = detector.OooO0O0(detector.OooO00o, 1);
                    Location secondLocation = detector.OooO0O0(detector.OooO00o, 2);
                    // Prefer the more recent of the two locations
                    if (secondLocation != null && (firstLocation == null || secondLocation.getTime() > firstLocation.getTime())) {
                        firstLocation = secondLocation;
                    }
                    detector.OooO0O0 = firstLocation;
                    if (firstLocation == null) {
                        detector.OooO0O0 = detector.OooO0O0(detector.OooO00o, 3);
                    }
                    if (detector.OooO0O0 != null) {
                        // The stamp advances only when a location was found. A failed attempt
                        // leaves it unchanged, so a stamp of zero forces another refresh on the
                        // next call.
                        detector.OooO0Oo = SystemClock.elapsedRealtime();
                    }
                    LocationManager updatesManager = detector.OooO00o(detector.OooO00o);
                    if (updatesManager != null) {
                        updatesManager.removeUpdates(detector);
                    }
                }
                // Outside a refresh, the location stored from an earlier call is reused as it is.
                lastLocation = detector.OooO0O0;
            }
            if (lastLocation != null) {
                detectedLocation = new POBLocation(lastLocation);
            } else {
                detectedLocation = null;
            }
        } else {
            detectedLocation = null;
        }

        // With nothing detected, the instance is required again and null is returned.
        if (detectedLocation == null) {
            Objects.requireNonNull(InstanceProvider.getInstance());
        } else {
            location = detectedLocation;
        }

        return location;
    }
}
