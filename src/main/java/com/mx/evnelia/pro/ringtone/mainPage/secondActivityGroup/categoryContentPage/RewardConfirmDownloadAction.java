/*
 * Starts a ring download from a row. Unless the activity is destroyed, it hides the icon and
 * placeholder, then shows and spins the Lottie view. It builds the permission dialog and hands the
 * ring to RingDownloader, with RewardConfirmDownloadCallback for success and a MultiCaseCallback
 * as the second callback. DetailClickListener sets it as the rewarded dialog's onConfirm.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.util2.AnimationUtils2;
import ads.events.MultiCaseCallback;
import app.misc.util.RingDownloader;

public final class RewardConfirmDownloadAction implements Action0 {
    public final CategoryContentAdapter adapter;
    public final ImageView icon;
    public final LottieAnimationView lottieView;
    /**
     * DetailClickListener passes its icon2 here. It is hidden together with icon when the download
     * starts.
     */
    public final ImageView placeholder;
    public final Ring ring;

    public RewardConfirmDownloadAction(CategoryContentAdapter adapter, ImageView icon, LottieAnimationView lottieView, ImageView placeholder, Ring ring) {
        this.adapter = adapter;
        this.icon = icon;
        this.lottieView = lottieView;
        this.placeholder = placeholder;
        this.ring = ring;
    }

    @Override
    public void call() {
        ImageView imageView = this.icon;
        // A destroyed activity returns before any view changes, so no download starts.
        if (this.adapter.activity.isDestroyed()) {
            return;
        }
        imageView.setVisibility(View.GONE);
        this.lottieView.setVisibility(View.VISIBLE);
        this.placeholder.setVisibility(View.GONE);

        // The dialog is built before the download so the success callback can show it. The final
        // false differs from RewardCompletePlayOrDownloadAction's true.
        PermissionBottomDialog dialog = new PermissionBottomDialog(new PermissionBottomDialog.DialogParams(adapter.activity, lottieView, ring, adapter.permissionLauncher, adapter.ringLauncher, adapter.actions, false));

        // The spin starts before the download call, so it is already running when the request is
        // made.
        AnimationUtils2.playRepeatingDouble(lottieView);
        // The view stays disabled during the download. RewardConfirmDownloadCallback enables it again on success.
        lottieView.setEnabled(false);
        RingDownloader.downloadRing(adapter.activity, ring, new RewardConfirmDownloadCallback(adapter, lottieView, dialog, ring), new MultiCaseCallback(adapter, lottieView, 1));
    }
}
