/*
 * Handles a successful ring download started from the search list's play button. When
 * RingDownloader calls call, it shows a success toast, stops the Lottie animation and swaps it for
 * the done icon. It then schedules the permission bottom dialog and passes the ring to
 * RingUpdateNotifier with the default EventBus. PlayClickListener builds one instance per click,
 * and this callback keeps no state beyond the views, dialog and ring it is given.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import app.util2.AnimationUtils2;
import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import org.greenrobot.eventbus.EventBus;

public final class DownloadCompleteCallback implements Action1 {
    public final PlayClickListener listener;
    public final LottieAnimationView animationView;
    public final ImageView doneIcon;
    public final PermissionBottomDialog dialog;
    public final Ring ring;

    public DownloadCompleteCallback(PlayClickListener playClickListener, LottieAnimationView lottieAnimationView, ImageView imageView, PermissionBottomDialog permissionBottomDialog, Ring ring) {
        this.listener = playClickListener;
        this.animationView = lottieAnimationView;
        this.doneIcon = imageView;
        this.dialog = permissionBottomDialog;
        this.ring = ring;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        PlayClickListener playClickListener = this.listener;
        LottieAnimationView lottieAnimationView = this.animationView;
        ImageView imageView = this.doneIcon;
        PermissionBottomDialog permissionBottomDialog = this.dialog;
        Ring ring = this.ring;
        // The download can finish after the activity is gone, and toasts, views and dialogs must
        // not be touched then. In that case the whole callback is skipped, including the event
        // post.
        if (!playClickListener.adapter.activity.isDestroyed()) {
            ToastHelper.showCustomToast(playClickListener.adapter.activity, "Download Successfully", true);
            AnimationUtils2.playThenPause(lottieAnimationView);
            // Re-enables the Lottie view after playThenPause so the row can be interacted with
            // again once the download is done.
            lottieAnimationView.setEnabled(true);
            lottieAnimationView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // The dialog's show is not called directly but handed to RingDownloader.runTaskOnce
            // together with 2000L. DownloadSuccessCallback, by contrast, shows its dialog at once.
            RingDownloader.runTaskOnce(playClickListener.adapter.activity, permissionBottomDialog::show, 2000L);
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        }
    }
}
