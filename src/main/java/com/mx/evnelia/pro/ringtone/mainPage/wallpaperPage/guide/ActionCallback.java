/*
 * Routes callbacks through one class, using a numeric kind and an untyped target that must match
 * the entry point used. As an Action0 it forwards to a wrapped Action0 or dismisses a rewarded-ad
 * dialog. As an activity result callback, the target must be an AlarmAddActivity whose
 * notification and overlay permissions are checked.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;

import app.analytics.EventTracker;
import app.ui.rewarded.RewardedAdDialog;

public final class ActionCallback implements Action0, ActivityResultCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void call() {
        // Kind 0 expects an Action0 or null target, and a null target does nothing. Every other
        // kind casts the target to RewardedAdDialog, so a mismatched target throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Action0 onRewardClosed = (Action0) target;
                if (onRewardClosed != null) {
                    onRewardClosed.call();
                }
                break;


            default:
                ((RewardedAdDialog) this.target).dismissIfAlive();
                break;

        }
    }

    @Override
    public final void onActivityResult(Object it) {
        AlarmAddActivity activity = (AlarmAddActivity) target;

        boolean res = true;
        // The notification permission is runtime-granted only from API 33, so older devices are
        // treated as granted and the alarm is saved; a result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 33) {
            res = ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0;
        }

        if (res) {
            EventTracker.logEvent("S_ALLOW_NOTI");
            activity.saveAlarm();
        }

        // This check is independent of the notification result, so the overlay request can follow
        // whether or not the alarm was saved.
        if (!Settings.canDrawOverlays(activity)) {
            activity.getOverlayPermissionLauncher().launch(null);
        }
    }

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
