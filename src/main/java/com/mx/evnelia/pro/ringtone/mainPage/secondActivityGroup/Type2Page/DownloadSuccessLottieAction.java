/*
 * Success callback for a ring download, matching DownloadSuccessImageAction except that the
 * revealed status view is any View. The deferred task is a BannerRetryOrDialogAction built from
 * the dialog, not dialog::show. When the activity is alive, it shows a toast, stops and hides the
 * animation, reveals the status view, queues that task and posts the ring to the default EventBus;
 * the String argument is ignored.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;

public final class DownloadSuccessLottieAction implements Action1<String> {

    public final RingListAdapter adapter;
    public final LottieAnimationView animationView;
    public final View statusView;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public DownloadSuccessLottieAction(RingListAdapter adapter, LottieAnimationView animationView, View statusView,
                                PermissionBottomDialog dialog, Ring ring) {
        this.adapter = adapter;
        this.animationView = animationView;
        this.statusView = statusView;
        this.dialog = dialog;
        this.ring = ring;
    }

    @Override
    public void call(String s) {
        // All view and toast work is skipped after the activity is destroyed.
        if (!adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(animationView);
            animationView.setEnabled(true);
            animationView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            // The dialog is wrapped in a BannerRetryOrDialogAction with argument 4, and that task
            // goes to runTaskOnce with the activity and 2000L.
            RingDownloader.runTaskOnce(adapter.activity, new com.applovin.exoplayer2.i.BannerRetryOrDialogAction(dialog, 4), 2000L);
            // The ring is posted with the default EventBus after the views are updated, as in the
            // image variant.
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }
}
