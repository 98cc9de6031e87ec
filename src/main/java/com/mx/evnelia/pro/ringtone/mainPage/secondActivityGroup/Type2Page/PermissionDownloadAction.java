/*
 * Follows the same download flow as PermissionDialogAction, but for a row with two icons: both are
 * hidden before the loading animation appears. While the activity is alive, it builds an unshown
 * permission dialog, starts a repeating animation, disables the animation view and calls
 * RingDownloader.downloadRing. The download's success callback shows the dialog and re-enables the
 * view, and its error callback is DownloadErrorAction.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.RingDownloader;
import app.util2.AnimationUtils2;

public final class PermissionDownloadAction implements Action0 {
    public final RingListAdapter adapter;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final LottieAnimationView animationView;
    public final Ring ring;

    public PermissionDownloadAction(RingListAdapter adapter, ImageView firstIcon, ImageView secondIcon, LottieAnimationView animationView, Ring ring) {
        this.adapter = adapter;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.animationView = animationView;
        this.ring = ring;
    }

    @Override
    public final void call() {
        final RingListAdapter adapter = this.adapter;
        final ImageView firstIcon = this.firstIcon;
        final ImageView secondIcon = this.secondIcon;
        final LottieAnimationView animationView = this.animationView;

        final Ring ring = this.ring;
        // When the activity is destroyed, the call does nothing and leaves both icons and the
        // animation view as they were.
        if (!adapter.activity.isDestroyed()) {
            firstIcon.setVisibility(View.GONE);
            secondIcon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            final PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(adapter.activity, animationView, ring, adapter.permissionLauncher, adapter.rewardLauncher, adapter.actions, false);
            final PermissionBottomDialog dialog = new PermissionBottomDialog(config);
            AnimationUtils2.playRepeatingDouble(animationView);
            // The view stays disabled, and so ignores clicks, until DownloadSuccessAction sets it
            // enabled after a successful download.
            animationView.setEnabled(false);
            RingDownloader.downloadRing(adapter.activity,ring,new DownloadSuccessAction(adapter, animationView, dialog, ring), new DownloadErrorAction(adapter, animationView));
        }
    }

}
