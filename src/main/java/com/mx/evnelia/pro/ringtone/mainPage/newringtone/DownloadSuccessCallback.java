/*
 * Reports a finished download for a ring reached through RewardDialogClickListener. While the
 * adapter's activity is alive, it shows a toast, plays the Lottie animation once and re-enables
 * it, shows the permission dialog immediately, and posts the ring on the default EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import app.util2.AnimationUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装下载成功回调逻辑
 */
public final class DownloadSuccessCallback implements Action1 {
    /**
     * Reached through owner.this$0, the owner's adapter.
     */
    public final RewardDialogClickListener owner;
    public final LottieAnimationView animationView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;


    public DownloadSuccessCallback(RewardDialogClickListener owner, LottieAnimationView animationView, PermissionBottomDialog dialog, Ring ring) {
        this.owner = owner;
        this.animationView = animationView;
        this.dialog = dialog;
        this.ring = ring;
    }

    @Override
    public final void call(Object t) {
        // If the activity is already destroyed, nothing happens: no toast, no dialog and no event.
        if (!owner.this$0.activity.isDestroyed()) {
            ToastHelper.showCustomToast(owner.this$0.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(animationView);
            animationView.setEnabled(true);
            

                // The dialog appears as soon as the download succeeds, unlike
                // DownloadDialogCallback, which delays it by 2000 ms.
                dialog.show();
            
            // The event goes out after the dialog is shown, so subscribers may react while the
            // dialog is on screen.
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }
}
