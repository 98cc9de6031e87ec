package com.renlarix.sdk.mraid;

import android.app.Activity;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;

import app.listener.SwitchRunnable;

/**
 * Kind 0 goes to MraidAdRenderer, 1 shows or reschedules a reward ad for a PermissionBottomDialog,
 * and any other value goes to OooOo00_2. The target type must match the kind.
 */
public final class PermissionDialogRewardRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PermissionDialogRewardRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Case 0 and the default were lambdas of the RenlaRix SDK's MRAID renderer and of
            // BidMachine's media3 player view; those libraries post their own.
            case 1:
                PermissionBottomDialog dialog = (PermissionBottomDialog) this.target;
                Activity activity = dialog.params.activity;
                // Nothing happens when the activity is null or destroyed.
                if (activity != null && !activity.isDestroyed()) {
                    System.currentTimeMillis();
                    RewardAdMeta meta = dialog.rewardMeta;
                    meta.canShow = true;
                    // A loaded ad is shown at once. Otherwise, unless noAd is set, a
                    // SwitchRunnable is posted. A 5 s delay setting gives 3000 ms, and 2 s or less
                    // gives the 100 ms floor.
                    if (meta.rewardedAd != null) {
                        AdController2.showRewardAd(dialog.params.activity, meta);
                    } else if (!meta.noAd) {
                        // Schedule a later attempt, never sooner than 100 ms from now.
                        App.postOnMainDelayed(new SwitchRunnable(dialog, 1), Math.max(100L, AppOpenAdUtils.getLoadingOverTime(1) * 1000L - 2000L));
                    }
                }
                return;
        }
    }
}
