/*
 * Success callback for a ring download started by PermissionDialogAction. While the adapter's
 * activity is alive it shows a toast, calls AnimationUtils2.playThenPause on the animation view,
 * re-enables it and posts a ring update on the default EventBus. Unlike DownloadSuccessAction, it
 * changes no view visibility and shows the permission dialog at once instead of scheduling it.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import app.misc.util.ToastHelper;
import app.util2.AnimationUtils2;

import org.greenrobot.eventbus.EventBus;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

public final class DownloadSuccessDialogAction implements Action1 {
    public final LottieAnimationView $animationView;
    public final PermissionBottomDialog $permissionDialog;
    public final Ring $ring;
    public final RingtoneListAdapter this$0;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        if (!this.this$0.activity.isDestroyed()) {
            ToastHelper.showCustomToast(this.this$0.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(this.$animationView);
            // Undoes the setEnabled(false) that PermissionDialogAction applies while the download
            // runs.
            this.$animationView.setEnabled(true);
            this.$permissionDialog.show();
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(this.$ring, EventBus.getDefault());
        }
    }

    public DownloadSuccessDialogAction(RingtoneListAdapter ringtoneListAdapter, LottieAnimationView lottieAnimationView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.this$0 = ringtoneListAdapter;
        this.$animationView = lottieAnimationView;
        this.$permissionDialog = permissionBottomDialog;
        this.$ring = ring;
    }
}
