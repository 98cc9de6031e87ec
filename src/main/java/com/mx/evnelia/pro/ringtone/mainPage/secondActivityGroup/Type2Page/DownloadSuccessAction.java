/*
 * Runs when a ring download succeeds. While the adapter's activity is still alive, it shows a
 * success toast, plays the animation once and pauses it, and re-enables the animation view that
 * the download-start actions disabled. It then shows the prepared permission dialog and hands the
 * ring and the default EventBus to RingUpdateNotifier.post.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import app.util2.AnimationUtils2;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier;

import app.misc.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public final class DownloadSuccessAction implements Action1 {
    public final RingListAdapter adapter;
    public final LottieAnimationView animationView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public DownloadSuccessAction(RingListAdapter adapter, LottieAnimationView animationView, PermissionBottomDialog dialog, Ring ring) {
        this.adapter = adapter;
        this.animationView = animationView;
        this.dialog = dialog;
        this.ring = ring;
    }

    @Override
    public final void call(Object pathObj) {
        final RingListAdapter adapter = this.adapter;
        final LottieAnimationView animationView = this.animationView;
        final Dialog dialog = this.dialog;
        final Ring ring = this.ring;
        // Nothing happens once the activity is destroyed, so no toast or dialog is raised for a
        // window that is gone.
        if (!adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(animationView);
            animationView.setEnabled(true);
            dialog.show();
            RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }


}
