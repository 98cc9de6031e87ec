package app.cache;

import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type of target depends on which callback runs. Each method casts it without checks, so a
 * mismatched target throws ClassCastException. (Its roles in DataTransport's event store,
 * ironSource's controller and BidMachine's media3 player belonged to those SDKs and are left to
 * them.)
 */
public final class MultiCallbackAdapter implements ActivityResultCallback {
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        AlarmAddActivity alarmAddActivity = (AlarmAddActivity) target;
        Integer result = (Integer) obj;
        AlarmAddActivity.Companion companion = AlarmAddActivity.Companion;
        Intrinsics.checkNotNullParameter(alarmAddActivity, "this$0");
        // The overlay event is logged only when permission was granted, with a separate name for
        // pro users. The result value is ignored, and the alarm is saved whether or not permission
        // was granted.
        if (Settings.canDrawOverlays(alarmAddActivity)) {

            EventTracker.logEvent(UserManager.getInstance().isProUser() ? "S_OVERLAY_OK" : "S_OVERLAY_OK_NATURE");

        }
        alarmAddActivity.saveAlarm();
    }
}
