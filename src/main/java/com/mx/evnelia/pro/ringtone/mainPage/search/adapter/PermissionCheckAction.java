/*
 * Starts downloading a locked search result once the user confirms the rewarded-ad dialog. Unless
 * the activity is destroyed, it swaps the row's icons for a looping loading animation and builds a
 * permission dialog from the adapter's launchers and actions. It then calls
 * RingDownloader.downloadRing with DownloadResultAction, which shows that dialog on success, and
 * DownloadFailureAction kind 0, which re-enables the animation and reports the failure.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.util2.AnimationUtils2;
import app.misc.util.RingDownloader;

public final class PermissionCheckAction implements Action0 {
    public final RingSearchAdapter adapter;
    public final ImageView iconView;
    public final LottieAnimationView animationView;
    /**
     * DownloadClickListener fills this slot with the row's lock icon.
     */
    public final ImageView downloadIcon;
    public final Ring ring;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        RingSearchAdapter state = this.adapter;
        ImageView iconView = this.iconView;
        LottieAnimationView animationView = this.animationView;
        ImageView downloadIcon = this.downloadIcon;
        Ring ring = this.ring;
        if (state.activity.isDestroyed()) {
            return;
        }
        iconView.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        downloadIcon.setVisibility(View.GONE);
        PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(state.activity, animationView, ring, state.permissionLauncher, state.ringLauncher, state.actions, false);
        // Built now, before the download, so the success callback only has to show it.
        PermissionBottomDialog dialog = new PermissionBottomDialog(config);
        AnimationUtils2.playRepeatingDouble(animationView);
        // Stays disabled until DownloadResultAction or DownloadFailureAction re-enables it, so
        // repeated taps cannot start a second download.
        animationView.setEnabled(false);
        RingDownloader.downloadRing(state.activity, ring, new DownloadResultAction(state, animationView, dialog, ring), new DownloadFailureAction(state, animationView, 0));
    }

    public PermissionCheckAction(RingSearchAdapter ringSearchAdapter, ImageView imageView, LottieAnimationView animationView, ImageView downloadIcon, Ring ring) {
        this.adapter = ringSearchAdapter;
        this.iconView = imageView;
        this.animationView = animationView;
        this.downloadIcon = downloadIcon;
        this.ring = ring;
    }
}
