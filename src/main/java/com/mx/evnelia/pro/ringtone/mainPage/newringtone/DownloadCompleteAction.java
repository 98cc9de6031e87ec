/*
 * Reacts to a finished ring download on the new-ringtone page, using the host, Lottie view,
 * permission dialog and ring fixed at construction. Unless the host's activity is destroyed, it
 * shows a success toast, runs the Lottie animation, re-enables the view, opens the permission
 * dialog and posts the ring to the default EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;
import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.EventBus;

public final class DownloadCompleteAction implements Action1 {
    public final NewRingtoneHost page;
    public final LottieAnimationView animationView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public DownloadCompleteAction(NewRingtoneHost newRingtoneHost, LottieAnimationView lottieAnimationView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.page = newRingtoneHost;
        this.animationView = lottieAnimationView;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override
    public final void call(Object o) {
        // Bail out first so no toast or dialog is raised on a destroyed activity.
        if (page.activity.isDestroyed()) {
            return;
        }
        ToastHelper.showCustomToast(page.activity, "Download Successfully", true);
        AnimationUtils2.playThenPause(animationView);
        // The argument o is never read; the ring comes from the constructor.
        animationView.setEnabled(true);
        dialog.show();
        com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
    }
}
