/*
 * Runs when a rewarded ad for a ring row completes, using the views and position captured by
 * RewardClickListener. It first puts the row into its unlocked look, then follows the same plan
 * switch as PlayClickListener. A non-zero play plan opens PlayActivity with a final argument of 1.
 * Plan 0 builds a PermissionBottomDialog flagged true, replaces the third icon with a looping
 * Lottie animation and downloads the ring, with DownloadSuccessAction and DownloadFailureAction as
 * the result callbacks.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import app.util2.AnimationUtils2;
import app.config.PlanConfigKt;
import app.misc.util.RingDownloader;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

public final class RewardPlayAction implements Action0 {
    public final RewardClickListener listener;
    public final LottieAnimationView animationView;
    public final ImageView iconView;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final int position;
    public final Ring ring;

    public RewardPlayAction(RewardClickListener rewardClickListener, LottieAnimationView lottieAnimationView, ImageView imageView, ImageView imageView2, ImageView imageView3, int i, Ring ring) {
        this.listener = rewardClickListener;
        this.animationView = lottieAnimationView;
        this.iconView = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.position = i;
        this.ring = ring;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        RewardClickListener rewardClickListener = this.listener;
        LottieAnimationView lottieAnimationView = this.animationView;
        ImageView imageView = this.iconView;
        ImageView imageView2 = this.secondIcon;
        ImageView imageView3 = this.thirdIcon;
        int i = this.position;
        Ring ring = this.ring;
        // These four visibility changes run before the plan check, so they apply on both branches.
        // Even when the player opens, the row no longer shows its first two icons or the
        // animation.
        lottieAnimationView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.VISIBLE);
        RingSearchAdapter ringSearchAdapter = rewardClickListener.adapter;
        if (PlanConfigKt.getPlayPlan() != 0) {
            PlayActivity.launch(ringSearchAdapter.activity, ringSearchAdapter.getData(), ringSearchAdapter.playingRing, i, false, false, 1);
        } else {
            PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(ringSearchAdapter.activity, lottieAnimationView, ring,
                    ringSearchAdapter.permissionLauncher, ringSearchAdapter.ringLauncher, ringSearchAdapter.actions, true);
            PermissionBottomDialog permissionBottomDialog = new PermissionBottomDialog(config);
            // On the download path, the third icon shown just above is hidden again at once,
            // leaving only the animation visible until a download callback runs.
            imageView3.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            AnimationUtils2.playRepeatingDouble(lottieAnimationView);
            // The success action gets secondIcon, not thirdIcon. The failure action gets the
            // adapter, the animation view and the same 0 that PlayClickListener passes.
            RingDownloader.downloadRing(ringSearchAdapter.activity, ring, new DownloadSuccessAction(ringSearchAdapter, lottieAnimationView, imageView2, permissionBottomDialog, ring), new DownloadFailureAction(ringSearchAdapter, lottieAnimationView, 0));
        }
    }
}
