package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import android.content.Intent;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ui.dialog.NotificationPermissionDialog;
import com.mx.evnelia.pro.ui.dialog.PermissionRequest2Dialog;

/**
 * One runnable for two deferred actions, chosen by type. The activity passed in must match the
 * type, or the cast throws ClassCastException.
 */
public final class DeferredActionRunnable implements Runnable {
    public final BaseBillingActivity activity;
    public final int type;

    public DeferredActionRunnable(BaseBillingActivity baseBillingActivity, int type) {
        this.type = type;
        this.activity = baseBillingActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 requires a VideoPreviewActivity and turns off rewardMeta.canShow.
            case 0:
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.activity;
                videoPreviewActivity.rewardMeta.canShow = false;
                return;
            // Every other type requires a PermissionRequest2Dialog and starts
            // NotificationPermissionDialog from it.
            default:
                PermissionRequest2Dialog permissionRequest2Dialog = (PermissionRequest2Dialog) this.activity;
                int i = PermissionRequest2Dialog.DEFAULT_VALUE;
                permissionRequest2Dialog.startActivity(new Intent(permissionRequest2Dialog, NotificationPermissionDialog.class));
                return;
        }
    }
}
