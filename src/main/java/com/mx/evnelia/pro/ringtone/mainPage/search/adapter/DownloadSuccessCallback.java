/*
 * Handles a successful ring download that follows a rewarded unlock. When call runs, it shows a
 * success toast, stops the Lottie animation with playThenPause and re-enables that view. It then
 * shows the permission bottom dialog immediately and posts the ring through RingUpdateNotifier
 * with the default EventBus. Unlike DownloadCompleteCallback, it swaps no icons and does not defer
 * the dialog.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import app.util2.AnimationUtils2;
import app.misc.util.ToastHelper;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import org.greenrobot.eventbus.EventBus;

public final class DownloadSuccessCallback implements Action1 {
    public final RewardClickListener listener;
    public final LottieAnimationView animationView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public DownloadSuccessCallback(RewardClickListener rewardClickListener, LottieAnimationView lottieAnimationView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.listener = rewardClickListener;
        this.animationView = lottieAnimationView;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        RewardClickListener rewardClickListener = this.listener;
        LottieAnimationView lottieAnimationView = this.animationView;
        // The dialog is held here through its Dialog supertype, because show is the only call
        // needed from it.
        Dialog dialog = this.dialog;
        Ring ring = this.ring;
        // If the activity was destroyed while the download ran, nothing is done, so no toast,
        // dialog or event is produced for a dead screen.
        if (!rewardClickListener.adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(rewardClickListener.adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(lottieAnimationView);
            lottieAnimationView.setEnabled(true);
            dialog.show();
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }
}
