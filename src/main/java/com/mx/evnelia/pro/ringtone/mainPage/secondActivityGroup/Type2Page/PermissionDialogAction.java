/*
 * Starts a ring download from a list row once the activity is confirmed alive. It swaps the icon
 * for the loading animation and builds a permission dialog (last flag false) without showing it.
 * That dialog goes to DownloadSuccessAction so it can be shown when the download finishes;
 * failures go to DownloadErrorAction.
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

public final class PermissionDialogAction implements Action0 {
    public final RingListAdapter adapter;
    public final ImageView icon;
    public final LottieAnimationView animationView;
    public final Ring ring;

    @Override
    public final void call() {
        final RingListAdapter adapter = this.adapter;
        final ImageView icon = this.icon;
        final LottieAnimationView animationView = this.animationView;
        final Ring ring = this.ring;
        if (!adapter.activity.isDestroyed()) {
            icon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            final PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(adapter.activity, animationView, ring, adapter.permissionLauncher, adapter.rewardLauncher, adapter.actions, false);
            // The dialog is built before the download starts because the success callback needs
            // this instance to call show on.
            final PermissionBottomDialog dialog = new PermissionBottomDialog(config);
            AnimationUtils2.playRepeatingDouble(animationView);
            // A disabled view receives no clicks while the download runs; DownloadSuccessAction
            // enables it again on success.
            animationView.setEnabled(false);
            RingDownloader.downloadRing(adapter.activity, ring,new DownloadSuccessAction(adapter, animationView, dialog, ring), new DownloadErrorAction(adapter, animationView));
        }
    }

    public PermissionDialogAction(RingListAdapter adapter, ImageView icon, LottieAnimationView animationView, Ring ring) {
        this.adapter = adapter;
        this.icon = icon;
        this.animationView = animationView;
        this.ring = ring;
    }
}
