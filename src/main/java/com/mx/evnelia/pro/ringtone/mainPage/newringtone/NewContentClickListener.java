/*
 * Handles clicks on two screens with one class, chosen by the action code given to the
 * constructor. Code 0 scrolls the ringtone page back to the top. Code 1 handles the enable button
 * of the notification-permission dialog.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.analytics.EventTracker;

import com.mx.evnelia.pro.ui.dialog.PostNotificationRequestDialog;


/**
 * One listener serves two targets, chosen by action. 0 scrolls NewContentActivity to the top. 1
 * handles the notification-permission dialog. The target must match the action, or the cast throws ClassCastException.
 */
public final class NewContentClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                NewContentActivity activity = (NewContentActivity) target;
                NestedScrollView nestedScrollView = activity.nestedScrollView;
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            }

            case 1: {
                PostNotificationRequestDialog dialog = (PostNotificationRequestDialog) target;
                // clicked marks that the user pressed the button; which event is logged depends on
                // how the dialog was entered.
                dialog.clicked = true;
                if (dialog.isClickEnter) {
                    EventTracker.logEvent("S_NA_CLICK1_ICON");
                } else {
                    EventTracker.logEvent("S_NA_CLICK2_POPUP");
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // A value of 0 is PackageManager.PERMISSION_GRANTED. Below API 33 granted stays
                // false, so the dialog always calls requestNotificationPermission.
                boolean granted = sdkInt >= 33
                        && ContextCompat.checkSelfPermission(dialog, "android.permission.POST_NOTIFICATIONS") == 0;
                if (sdkInt >= 33) {
                    dialog.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                }
                // With the permission already granted the dialog just closes through
                // onBackPressed.
                if (granted) {
                    dialog.onBackPressed();
                } else {
                    dialog.requestNotificationPermission();
                }
                break;
            }

            default:
                break;
        }
    }
    public NewContentClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
