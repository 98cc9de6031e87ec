/*
 * Finishes a confirmed download. Unless the activity is destroyed, it shows a toast, ends the
 * Lottie spinner and re-enables the view, shows the permission dialog built before the download
 * and posts a ring update on the default EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.EventBus;
import app.misc.util.ToastHelper;

/**
 * Success callback for the download started in RewardConfirmDownloadAction.
 */
public final class RewardConfirmDownloadCallback implements Action1 {
    public final CategoryContentAdapter adapter;
    public final LottieAnimationView lottieView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public RewardConfirmDownloadCallback(CategoryContentAdapter adapter, LottieAnimationView lottieView, PermissionBottomDialog dialog, Ring ring) {
        this.adapter = adapter;
        this.lottieView = lottieView;
        this.dialog = dialog;
        this.ring = ring;
    }

    @Override
    public void call(Object obj) {
        // The argument is cast to String, so any other type throws ClassCastException even when
        // the activity is destroyed.
        String str = (String) obj;
        if (adapter.activity.isDestroyed()) {
            return;
        }
        ToastHelper.showCustomToast(adapter.activity, "Download Successfully", true);
        // This replaces the repeating spin started in RewardConfirmDownloadAction.
        AnimationUtils2.playThenPause(lottieView);
        lottieView.setEnabled(true);
        // Shown at once, whereas RewardCompleteDownloadCallback runs its dialog after a 2000 ms delay.
        dialog.show();

        // The update is posted last, after the dialog has been shown.
        com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
    }
}
