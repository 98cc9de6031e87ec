/*
 * Runs after a ring download started from the RewardRingtoneClickListener flow. If the activity is
 * still alive it shows a success toast, settles and re-enables the Lottie view, shows the
 * permission dialog at once, and posts the ring through RingUpdateNotifier on the default
 * EventBus. The listener is kept only to reach its adapter's activity.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import app.util2.AnimationUtils2;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public final class RewardDownloadCallback implements Action1 {
    public final RewardRingtoneClickListener listener;
    public final LottieAnimationView lottieView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public RewardDownloadCallback(RewardRingtoneClickListener rewardRingtoneClickListener, LottieAnimationView lottieAnimationView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.listener = rewardRingtoneClickListener;
        this.lottieView = lottieAnimationView;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override
    public final void call(Object obj) {
        RewardRingtoneClickListener rewardRingtoneClickListener = this.listener;
        LottieAnimationView lottieAnimationView = this.lottieView;
        Dialog dialog = this.dialog;
        Ring ring = this.ring;
        // The cast runs before the destroyed check, so a non-String result throws even when the
        // activity is gone. The value is not used afterwards.
        String str = (String) obj;
        // When the activity is destroyed, all work is skipped, including the EventBus post.
        if (!rewardRingtoneClickListener.adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(rewardRingtoneClickListener.adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(lottieAnimationView);
            // Makes the animation view accept taps again.
            lottieAnimationView.setEnabled(true);
            // Unlike RewardUnlockCallback, the dialog is shown immediately with no delay, and the
            // Lottie view stays visible.
            dialog.show();
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }
}
