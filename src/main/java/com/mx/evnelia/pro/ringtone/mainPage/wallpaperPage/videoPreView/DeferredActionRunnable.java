package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import android.content.Intent;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;
import com.mx.evnelia.pro.ui.dialog.NotificationPermissionDialog;
import com.mx.evnelia.pro.ui.dialog.PermissionRequest2Dialog;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;

/**
 * One runnable for the deferred actions, chosen by type. The activity passed in must match the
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
            // Type 2 requires a VideoPreviewActivity: posted 2000 ms after its rewarded ad is
            // requested, it lets the ad show, at once when loaded, else until type 0 closes the
            // wait (the loading time less those 2000 ms, 100 ms at least); with noAd set, nothing.
            case 2: {
                VideoPreviewActivity previewActivity = (VideoPreviewActivity) this.activity;
                RewardAdMeta meta = previewActivity.rewardMeta;
                meta.canShow = true;
                if (meta.rewardedAd != null) {
                    AdController2.showRewardAd(previewActivity, meta);
                } else if (!meta.noAd) {
                    previewActivity.handler.postDelayed(new DeferredActionRunnable(previewActivity, 0), Math.max(100L, AppOpenAdUtils.getLoadingOverTime(1) * 1000L - 2000L));
                }
                return;
            }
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
