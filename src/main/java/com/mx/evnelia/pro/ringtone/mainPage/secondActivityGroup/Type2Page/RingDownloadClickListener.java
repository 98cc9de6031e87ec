/*
 * Click handler for a row's download control that picks one of two paths from
 * PlanConfigKt.getPlayPlan(). Plan 0 downloads in place: it prepares the permission dialog, shows
 * a looping animation and starts RingDownloader with success and error callbacks. The success
 * callback later reveals the status icon and queues the dialog. Any other plan value opens
 * PlayActivity on this position with the adapter's whole list.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import app.util2.AnimationUtils2;
import app.config.PlanConfigKt;
import app.misc.util.RingDownloader;

public final class RingDownloadClickListener implements View.OnClickListener {

    public final RingListAdapter adapter;
    public final int position;
    public final LottieAnimationView animationView;
    public final Ring ring;
    public final ImageView hintIcon;
    public final ImageView statusIcon;

    public RingDownloadClickListener(RingListAdapter adapter, int position, LottieAnimationView animationView,
                              Ring ring, ImageView hintIcon, ImageView statusIcon) {
        this.adapter = adapter;
        this.position = position;
        this.animationView = animationView;
        this.ring = ring;
        this.hintIcon = hintIcon;
        this.statusIcon = statusIcon;
    }

    @Override
    public void onClick(View view) {

        // Only the value 0 takes the in-place download path; every other value falls through to
        // PlayActivity.
        int mode = PlanConfigKt.getPlayPlan();
        if (mode == 0) {
            // The dialog is built before the download but not shown here; it is passed to
            // DownloadSuccessImageAction, which queues it only on success.
            PermissionBottomDialog.DialogParams params = new PermissionBottomDialog.DialogParams(adapter.activity, animationView, ring,
                    adapter.permissionLauncher, adapter.rewardLauncher, adapter.actions, false);
            PermissionBottomDialog dialog = new PermissionBottomDialog(params);
            // The hint icon gives way to the animation view so the row shows activity while the
            // file downloads.
            hintIcon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            AnimationUtils2.playRepeatingDouble(animationView);

            // On success DownloadSuccessImageAction updates the row and reveals statusIcon; on
            // failure DownloadErrorAction gets the adapter and animation view.
            RingDownloader.downloadRing(adapter.activity, ring, new DownloadSuccessImageAction(adapter, animationView,
                    statusIcon, dialog, ring), new DownloadErrorAction(adapter, animationView));

        } else {
            // The last argument is 1 here, while RingPlayClickListener passes 0 for the same
            // launch.
            PlayActivity.launch(adapter.activity, adapter.getData(), adapter.playingRing, position, false,
                    false, 1);
        }
    }
}
