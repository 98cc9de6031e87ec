package app.gif;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.exception.ErrorMessage;

import app.anr.AnrWatchdog;

import app.analytics.EventTracker;

import app.strings2.StringDecoder;

/**
 * Shared callbacks: ends the process on fatal errors and logs the notification permission result.
 * (Their device-type extractor, ExoPlayer and media3 bundle-creator roles belonged to Firebase,
 * ExoPlayer and BidMachine's media3, and are left to those libraries.)
 */
public final class PermissionResultHandler implements AnrWatchdog.AnrListener, Action0, ActivityResultCallback {
    /**
     * Stateless, so the five shared instances differ only in which interface their caller uses.
     */
    public static final PermissionResultHandler INSTANCE_A = new PermissionResultHandler();
    public static final PermissionResultHandler INSTANCE_B = new PermissionResultHandler();
    public static final PermissionResultHandler INSTANCE_C = new PermissionResultHandler();
    public static final PermissionResultHandler INSTANCE_D = new PermissionResultHandler();
    public static final PermissionResultHandler INSTANCE_E = new PermissionResultHandler();

    @Override
    public void onAnr(ErrorMessage msg) {
        // The event is logged before the kill, since nothing after killProcess is expected to run.
        EventTracker.logEvent(StringDecoder.decode(6201064499218586285L));
        android.os.Process.killProcess(android.os.Process.myPid());
        // Reached only if killProcess returns; exits with status 10.
        System.exit(10);
    }

    @Override
    public void onActivityResult(Object object) {
        // The result must be non-null; unboxing a null Boolean throws.
        Boolean granted = (Boolean)object;
        // A grant logs two events, a denial logs one.
        if (granted) {
            EventTracker.logEventWithPair("permission", "notification", "grant");
            EventTracker.logEvent("S_ALLOW_NOTI");
        } else {
            EventTracker.logEventWithPair("permission", "notification", "fail");
        }

    }

    /**
     * Intentional no-op.
     */
    @Override
    public void call() {
    }

}
