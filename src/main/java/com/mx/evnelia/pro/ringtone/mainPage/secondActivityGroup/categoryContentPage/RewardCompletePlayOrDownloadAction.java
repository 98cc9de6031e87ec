/*
 * Updates one ring row's icons and then either opens PlayActivity or downloads the ring. The
 * listener field is used only to reach its adapter's activity, data, playing ring and launchers.
 * When the play plan is zero, the Lottie view spins until the downloader calls one of its two
 * callbacks.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.util2.AnimationUtils2;
import app.config.PlanConfigKt;
import app.misc.util.RingDownloader;

public final class RewardCompletePlayOrDownloadAction implements Action0 {
    public final RewardRingtoneClickListener listener;
    public final LottieAnimationView lottieView;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final int position;
    public final Ring ring;

    public RewardCompletePlayOrDownloadAction(RewardRingtoneClickListener listener, LottieAnimationView lottieView, ImageView icon1, ImageView icon2, ImageView icon3, int position, Ring ring) {
        this.listener = listener;
        this.lottieView = lottieView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.position = position;
        this.ring = ring;
    }

    @Override
    public void call() {
        LottieAnimationView lottieAnimationView = this.lottieView;
        ImageView icon1 = this.icon1;
        ImageView icon2 = this.icon2;
        ImageView icon3 = this.icon3;
        int position = this.position;
        Ring ring = this.ring;

        // These four steps leave only icon3 visible, and on the PlayActivity path that is the
        // row's final state.
        lottieAnimationView.setVisibility(View.GONE);
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.VISIBLE);

        if (PlanConfigKt.getPlayPlan() != 0) {
            // The last three arguments (false, false, 1) differ from those in LikeClickListener's
            // launch (false, true, -1). Their meaning is decided inside PlayActivity.launch.
            PlayActivity.launch(this.listener.adapter.activity, this.listener.adapter.getData(), this.listener.adapter.playingRing, position, false, false, 1);
        } else {
            // Otherwise icon3 is hidden again and the Lottie view spins while downloading. On
            // success, RewardCompleteDownloadCallback shows icon2 as the done view.
            PermissionBottomDialog dialog = new PermissionBottomDialog(new PermissionBottomDialog.DialogParams(listener.adapter.activity, lottieView, ring, listener.adapter.permissionLauncher, listener.adapter.ringLauncher, listener.adapter.actions, true));
            icon3.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
            AnimationUtils2.playRepeatingDouble(lottieView);
            // RewardCompleteDownloadCallback receives the adapter, this Lottie view and icon2 as
            // its done view. The MultiCaseCallback is built with the adapter, this Lottie view and
            // 1, the same as in RewardConfirmDownloadAction.
            RingDownloader.downloadRing(listener.adapter.activity, ring, new RewardCompleteDownloadCallback(listener.adapter, lottieView, icon2, dialog, ring), new ads.events.MultiCaseCallback(listener.adapter, lottieView, 1));
        }
    }
}
