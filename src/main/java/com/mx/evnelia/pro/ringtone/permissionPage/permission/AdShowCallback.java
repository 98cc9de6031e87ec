/*
 * Shows the dialog's stored full-screen ad when this action is called, but only if the activity is
 * still alive and the dialog still holds a pending entry under key plus requestId. The entry is
 * removed before showing, so a later check on the same request finds nothing and does not show the
 * ad again.
 */
package com.mx.evnelia.pro.ringtone.permissionPage.permission;

import android.app.Activity;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

public final class AdShowCallback implements Action1 {
    public final PermissionBottomDialog dialog;
    public final String key;

    public AdShowCallback(PermissionBottomDialog dialog, String key) {
        this.dialog = dialog;
        this.key = key;
    }

    @Override
    public final void call(Object result) {
        PermissionBottomDialog dialog = this.dialog;
        String key = this.key;
        Boolean isGranted = (Boolean) result;
        Activity activity = dialog.params.activity;
        if (activity != null && !activity.isDestroyed()) {
            if (dialog.pendingAds.containsKey(new StringBuilder(key).append(dialog.requestId).toString())) {
                dialog.pendingAds.remove(new StringBuilder(key).append(dialog.requestId).toString());
                if (dialog.fullAd != null) {
                    dialog.fullAd.show();
                }
            }
        }
    }
}
