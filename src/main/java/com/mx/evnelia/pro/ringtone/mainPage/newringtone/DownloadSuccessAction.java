/*
 * Success callback for a ring download started by PlayRingtoneAction. While the adapter's activity
 * is alive it shows a toast, calls AnimationUtils2.playThenPause on the animation view and
 * re-enables it, and swaps that view for the placeholder view. It then hands the
 * PermissionBottomDialog built by PlayRingtoneAction to RingDownloader.runTaskOnce with 2000L, and
 * posts a ring update on the default EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import alarmlist.MultiActionCallback;

import android.view.View;

import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;
import app.util2.AnimationUtils2;

import org.greenrobot.eventbus.EventBus;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

public final class DownloadSuccessAction implements Action1 {
    public final LottieAnimationView $animationView;
    public final PermissionBottomDialog $permissionDialog;
    public final View $placeHolderView;
    public final Ring $ring;
    public final RingtoneListAdapter this$0;

    /**
     * The result passed in as obj is ignored; the ring, views and dialog all come from the fields
     * captured at construction.
     */
    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        // A destroyed activity skips everything, so no toast, view change, dialog scheduling or
        // event happens for a screen that is gone.
        if (!this.this$0.activity.isDestroyed()) {
            ToastHelper.showCustomToast(this.this$0.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(this.$animationView);
            this.$animationView.setEnabled(true);
            // Hides the animation view (GONE) and shows the placeholder view (VISIBLE) in its
            // place.
            this.$animationView.setVisibility(8);
            this.$placeHolderView.setVisibility(0);
            RingDownloader.runTaskOnce(this.this$0.activity, new MultiActionCallback(this.$permissionDialog, 2), 2000L);
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(this.$ring, EventBus.getDefault());
        }
    }

    public DownloadSuccessAction(RingtoneListAdapter ringtoneListAdapter, LottieAnimationView lottieAnimationView, View view, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.this$0 = ringtoneListAdapter;
        this.$animationView = lottieAnimationView;
        this.$placeHolderView = view;
        this.$permissionDialog = permissionBottomDialog;
        this.$ring = ring;
    }
}
