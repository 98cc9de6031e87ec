/*
 * Handles a finished ring download from the search list, in the same steps and order as the
 * new-ringtone page's version. It reaches the activity through holder.pageHost. Unless that
 * activity is destroyed, it shows a success toast, plays the Lottie view, re-enables it, opens the
 * permission dialog and posts the captured ring to the default EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;
import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.EventBus;

public final class SearchDownloadCompleteAction implements Action1 {
    public final SearchPageHost holder;
    public final LottieAnimationView animationView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public SearchDownloadCompleteAction(SearchPageHost searchPageHost, LottieAnimationView lottieAnimationView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.holder = searchPageHost;
        this.animationView = lottieAnimationView;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override
    public final void call(Object o) {
        // The activity check guards every later step, since the toast and dialog need a live
        // activity.
        if (holder.pageHost.activity.isDestroyed()) {
            return;
        }
        ToastHelper.showCustomToast(holder.pageHost.activity, "Download Successfully", true);
        AnimationUtils2.playThenPause(animationView);
        animationView.setEnabled(true);
        dialog.show();
        // The ring posted is the one captured at construction.
        com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
    }
}
