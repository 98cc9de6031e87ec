/*
 * Success callback for a ringtone download started from search results. Unless the activity has
 * been destroyed, it confirms with a toast, stops and hides the loading animation, shows the
 * target view in its place, hands the prepared permission dialog to RingDownloader.runTaskOnce,
 * and announces the updated ring on the default EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.EventBus;
import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;

public final class DownloadSuccessAction implements Action1 {
    public final RingSearchAdapter adapter;

    public final LottieAnimationView animationView;

    public final View targetView;

    public final PermissionBottomDialog dialog;

    public final Ring ring;

    public DownloadSuccessAction(RingSearchAdapter ringSearchAdapter, LottieAnimationView lottieAnimationView, View view, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.adapter = ringSearchAdapter;
        this.animationView = lottieAnimationView;
        this.targetView = view;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object o) {
        if (this.adapter.activity.isDestroyed()) {
            return;
        }
        ToastHelper.showCustomToast(this.adapter.activity, "Download Successfully", true);
        AnimationUtils2.playThenPause(this.animationView);
        this.animationView.setEnabled(true);
        // The finished animation is swapped back out for targetView in this order, so the row
        // shows targetView again.
        this.animationView.setVisibility(View.GONE);
        this.targetView.setVisibility(View.VISIBLE);
        BaseBillingActivity activity = this.adapter.activity;
        // The dialog's show is passed as a method reference with 2000L, so it runs when
        // RingDownloader invokes the task rather than at this line.
        RingDownloader.runTaskOnce(activity, this.dialog::show, 2000L);
        RingUpdateNotifier.post(this.ring, EventBus.getDefault());
    }
}
