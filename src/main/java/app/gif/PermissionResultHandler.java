package app.gif;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.services.TranslateUpdate;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.exception.ErrorMessage;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaItem;

import app.info.ContextInfo;

import app.anr.AnrWatchdog;

import app.analytics.EventTracker;

import app.strings2.StringDecoder;

/**
 * Shared callbacks: ends the process on fatal errors, reports the device type, logs the
 * notification permission result and restores {@link MediaItem}s from bundles.
 */
public final class PermissionResultHandler implements com.google.android.exoplayer2.OooOO0O_2, ContextInfo.Extractor, AnrWatchdog.AnrListener, Action0, ActivityResultCallback, Bundleable.Creator {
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
        TranslateUpdate update = TranslateUpdate.INSTANCE;
        // The event is logged before the kill, since nothing after killProcess is expected to run.
        EventTracker.logEvent(StringDecoder.decode(6201064499218586285L));
        android.os.Process.killProcess(android.os.Process.myPid());
        // Reached only if killProcess returns; exits with status 10.
        System.exit(10);
    }

    @Override
    public String extract(Object object) {
        Context context = (Context) object;
        // Checks run in order, so the first matching feature wins; a device with none of them
        // yields an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : (context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "")));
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

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.OooO00o(bundle);
    }
}
