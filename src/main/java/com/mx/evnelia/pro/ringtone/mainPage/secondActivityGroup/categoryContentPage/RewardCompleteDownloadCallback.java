/*
 * Finishes a row's download UI on success. Unless the activity is destroyed, it shows a toast,
 * ends the Lottie spinner and puts the done view in its place. It then queues the permission
 * dialog and posts a ring update on the default EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.EventBus;
import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;

/**
 * Success callback for the download started in RewardCompletePlayOrDownloadAction.
 */
public final class RewardCompleteDownloadCallback implements Action1 {

    public final CategoryContentAdapter adapter;
    public final LottieAnimationView lottieView;
    public final View doneView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public RewardCompleteDownloadCallback(CategoryContentAdapter adapter, LottieAnimationView lottieView, View doneView, PermissionBottomDialog dialog, Ring ring) {
        this.adapter = adapter;
        this.lottieView = lottieView;
        this.doneView = doneView;
        this.dialog = dialog;
        this.ring = ring;
    }

    @Override
    public void call(Object obj) {
        // The argument is cast to String, so any other type throws ClassCastException before the
        // destroyed check.
        String path = (String) obj;

        // A destroyed activity gets no toast, view change, dialog or update event.
        if (adapter.activity.isDestroyed()) {
            return;
        }
        ToastHelper.showCustomToast(adapter.activity, "Download Successfully", true);

        AnimationUtils2.playThenPause(lottieView);
        // The view is re-enabled here as well, as in RewardConfirmDownloadCallback, so it ends up
        // clickable whichever download path ran.
        lottieView.setEnabled(true);
        lottieView.setVisibility(View.GONE);
        doneView.setVisibility(View.VISIBLE);
        // The dialog is shown 2000 ms later, not at once.
        RingDownloader.runTaskOnce(adapter.activity, dialog::show, 2000L);

        com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
    }
}
