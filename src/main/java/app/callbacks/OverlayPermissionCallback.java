package app.callbacks;

import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * The alarm editor's overlay-permission result: target is the AlarmAddActivity. (Its IronSource
 * controller role and its ExoPlayer listener role belong to those libraries and are left out.)
 */
public final class OverlayPermissionCallback implements ActivityResultCallback {
    public final Object target;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        AlarmAddActivity activity = (AlarmAddActivity) this.target;
        Integer num = (Integer) obj;
        AlarmAddActivity.Companion companion = AlarmAddActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The permission is re-checked through Settings rather than read from the returned value.
        // Nothing is logged when it is still denied.
        if (Settings.canDrawOverlays(activity)) {
            // Pro and non-pro users are reported under separate event names.
            EventTracker.logEvent(UserManager.getInstance().isProUser() ? "S_OVERLAY_OK" : "S_OVERLAY_OK_NATURE");
        }
    }

    public OverlayPermissionCallback(Object obj) {
        this.target = obj;
    }
}
