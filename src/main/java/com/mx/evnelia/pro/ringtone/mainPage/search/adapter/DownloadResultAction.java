/*
 * Plays two roles in the download flow, chosen by which constructor built it. Built with a
 * RingSearchAdapter, it is the download success callback: call(Object) stops the loading
 * animation, reports success, shows the permission dialog prepared before the download and
 * announces the updated ring. Built with a RewardRingtoneClickListener, call() starts a category
 * ringtone download, building the permission dialog and passing it to RewardDownloadCallback, with
 * DownloadFailureAction kind 1 on failure. Each method casts owner and target, so it must only be
 * invoked on an instance from its matching constructor.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentAdapter;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.RewardDownloadCallback;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.RewardRingtoneClickListener;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.EventBus;
import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;

public final class DownloadResultAction implements Action1, Action0 {
    /** A {@link RingSearchAdapter} or a {@link RewardRingtoneClickListener}, depending on the constructor. */
    public final Object owner;

    public final LottieAnimationView animationView;

    /** The permission dialog or the icon view, depending on the constructor. */
    public final KeyEvent.Callback target;

    public final Ring ring;

    public DownloadResultAction(RewardRingtoneClickListener rewardRingtoneClickListener, ImageView imageView, LottieAnimationView lottieAnimationView, Ring ring) {
        this.owner = rewardRingtoneClickListener;
        this.target = imageView;
        this.animationView = lottieAnimationView;
        this.ring = ring;
    }

    public DownloadResultAction(RingSearchAdapter ringSearchAdapter, LottieAnimationView lottieAnimationView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.owner = ringSearchAdapter;
        this.animationView = lottieAnimationView;
        this.target = permissionBottomDialog;
        this.ring = ring;
    }

    // Download finished for a search result: show the permission dialog
    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object o) {
        // Throws ClassCastException if this instance came from the listener constructor.
        RingSearchAdapter adapter = (RingSearchAdapter) this.owner;
        LottieAnimationView view = this.animationView;
        PermissionBottomDialog dialog = (PermissionBottomDialog) this.target;
        Ring ring = this.ring;
        // A download may finish after the activity is gone; all UI work is then skipped, including
        // the ring update post.
        if (!adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(view);
            view.setEnabled(true);
            // The dialog was built in PermissionCheckAction before the download, so it already
            // carries the ring and the adapter's launchers.
            dialog.show();
            RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }

    // Starts the download of a category ringtone
    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        RewardRingtoneClickListener listener = (RewardRingtoneClickListener) this.owner;
        ImageView imageView = (ImageView) this.target;
        LottieAnimationView view = this.animationView;
        Ring ring = this.ring;
        if (!listener.adapter.activity.isDestroyed()) {
            imageView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            CategoryContentAdapter adapter = listener.adapter;
            // The dialog is built before downloading so the success callback only has to show it.
            PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(adapter.activity, view, ring, adapter.permissionLauncher, adapter.ringLauncher, adapter.actions, false);
            PermissionBottomDialog dialog = new PermissionBottomDialog(config);
            AnimationUtils2.playRepeatingDouble(view);
            // Disabling the animation view blocks repeat taps while the download runs;
            // DownloadFailureAction re-enables it on failure.
            view.setEnabled(false);
            // Kind 1 makes DownloadFailureAction cast the listener as a
            // RewardRingtoneClickListener.
            RingDownloader.downloadRing(listener.adapter.activity, ring, new RewardDownloadCallback(listener, view, dialog, ring), new DownloadFailureAction(listener, view, 1));
        }
    }
}
