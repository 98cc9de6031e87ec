/*
 * Click handler for MainActivity that records the click in preferences. If notifications are not
 * yet permitted and isNotificationEnabled(false) returns true, it either launches the system
 * permission request or shows the activity's own explanation dialog.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NotificationPermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PrefsManager.getInstance().putBoolean("key_has_click_point", true);
        // Below API 33, notifications need no runtime permission, so the check counts as passed
        // there.
        boolean hasNotificationPermission = Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        if (!hasNotificationPermission && PlanConfigKt.isNotificationEnabled(false)) {
            EventTracker.logEventWithPair("permission", "notification", "request");

            // A false rationale flag means either a first request or a permanent denial, and in
            // both cases the launcher goes straight to the system request; otherwise the in-app
            // dialog explains first, provided the activity still exists.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                EventTracker.logEvent("S_SHOW_NOTI");
                activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else if(!activity.isDestroyed()){
                MainActivity mainActivity = activity;
                DrawerLayout drawerLayout = MainActivity.drawerLayout;
                mainActivity.showPostNotificationDialog();
            }
        }
    }
}
