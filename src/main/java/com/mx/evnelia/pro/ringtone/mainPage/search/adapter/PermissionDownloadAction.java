/*
 * Starts the same download as the search-result confirm step, but is reached through a
 * RewardClickListener, whose adapter supplies the activity, launchers and actions. Unless the
 * activity is destroyed, it hides the row icon, shows and loops the loading animation, prebuilds
 * the permission dialog, and starts the download with DownloadSuccessCallback on success and
 * DownloadFailureAction kind 0 on failure.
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

public final class PermissionDownloadAction implements Action0 {
    public final RewardClickListener state;
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final Ring ring;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        PermissionBottomDialog.DialogParams config;
        RewardClickListener state = this.state;
        ImageView imageView = this.imageView;
        LottieAnimationView animationView = this.animationView;
        Ring ring = this.ring;
        // Returns when the activity is already destroyed, before any view or dialog is touched.
        if (state.adapter.activity.isDestroyed()) {
            return;
        }
        imageView.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        RingSearchAdapter adapter = state.adapter;
        config = new PermissionBottomDialog.DialogParams(adapter.activity, animationView, ring, adapter.permissionLauncher, adapter.ringLauncher, adapter.actions, false);
        PermissionBottomDialog dialog = new PermissionBottomDialog(config);
        AnimationUtils2.playRepeatingDouble(animationView);
        // Disabled so the row cannot start a second download while this one runs;
        // DownloadFailureAction re-enables it on failure.
        animationView.setEnabled(false);
        // Failure gets state.adapter, not state, because kind 0 casts its owner to
        // RingSearchAdapter.
        RingDownloader.downloadRing(state.adapter.activity, ring, new DownloadSuccessCallback(state, animationView, dialog, ring), new DownloadFailureAction(state.adapter, animationView, 0));
    }

    public PermissionDownloadAction(RewardClickListener state, ImageView imageView, LottieAnimationView animationView, Ring ring) {
        this.state = state;
        this.imageView = imageView;
        this.animationView = animationView;
        this.ring = ring;
    }
}
