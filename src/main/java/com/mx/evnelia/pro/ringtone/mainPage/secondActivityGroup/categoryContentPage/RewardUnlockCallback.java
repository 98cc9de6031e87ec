/*
 * Runs after the download started by PlayOrUnlockClickListener succeeds. If the activity is still
 * alive, it shows a toast and settles the animation. It then swaps the Lottie view for icon2 and
 * schedules the permission dialog through RingDownloader.runTaskOnce with 2000L. Finally it posts
 * the ring through RingUpdateNotifier on the default EventBus. The listener is kept only to reach
 * its adapter's activity.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import app.misc.util.ToastHelper;
import app.misc.util.RingDownloader;

import org.greenrobot.eventbus.EventBus;

public final class RewardUnlockCallback implements Action1 {
    public final PlayOrUnlockClickListener listener;
    public final LottieAnimationView lottieView;
    public final ImageView imageView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public RewardUnlockCallback(PlayOrUnlockClickListener playOrUnlockClickListener, LottieAnimationView lottieAnimationView, ImageView imageView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.listener = playOrUnlockClickListener;
        this.lottieView = lottieAnimationView;
        this.imageView = imageView;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override
    public final void call(Object obj) {
        PlayOrUnlockClickListener playOrUnlockClickListener = this.listener;
        LottieAnimationView lottieAnimationView = this.lottieView;
        ImageView imageView = this.imageView;
        PermissionBottomDialog permissionBottomDialog = this.dialog;
        Ring ring = this.ring;
        // The cast runs before the destroyed check, so a non-String result throws regardless. The
        // value is not used afterwards.
        String str = (String) obj;
        if (!playOrUnlockClickListener.adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(playOrUnlockClickListener.adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(lottieAnimationView);
            lottieAnimationView.setEnabled(true);
            // 8 is View.GONE and 0 is View.VISIBLE. This undoes the listener's swap, which hid
            // icon1 and showed the animation.
            lottieAnimationView.setVisibility(8);
            imageView.setVisibility(0);
            // The method reference binds this dialog instance now. The dialog is handed to
            // runTaskOnce with 2000L rather than shown directly, unlike RewardDownloadCallback.
            RingDownloader.runTaskOnce(playOrUnlockClickListener.adapter.activity, permissionBottomDialog::show, 2000L);
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }
}
