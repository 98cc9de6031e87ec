/*
 * Click handler for a row's play control that picks one of two paths from
 * PlanConfigKt.getPlayPlan(). With plan 0 it builds the permission dialog and shows it only if the
 * ring's mp3 is already in the ring directory and the activity is alive. Any other value opens
 * PlayActivity on this position with the adapter's list.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.app.Dialog;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import java.io.File;

import app.config.PlanConfigKt;

public final class RingPlayClickListener implements View.OnClickListener {

    public final RingListAdapter adapter;
    public final int position;
    public final LottieAnimationView animationView;
    public final Ring ring;

    public RingPlayClickListener(RingListAdapter adapter, int position, LottieAnimationView animationView,
                          Ring ring) {
        this.adapter = adapter;
        this.position = position;
        this.animationView = animationView;
        this.ring = ring;
    }

    @Override
    public void onClick(View view) {
        int mode = PlanConfigKt.getPlayPlan();
        // Only plan 0 builds the dialog; other values launch PlayActivity instead.
        if (mode == 0) {
            PermissionBottomDialog.DialogParams params = new PermissionBottomDialog.DialogParams(adapter.activity, animationView, ring,
                    adapter.permissionLauncher, adapter.rewardLauncher, adapter.actions, false);
            Dialog dialog = new PermissionBottomDialog(params);
            File file = com.mx.evnelia.pro.utils.RingFiles.getRingDir(adapter.activity);
            File file2 = new File(file, String.format("%s%s", ring.getRingName(), ".mp3"));
            // The dialog is only shown for a ring that already has its mp3, e.g. "Bell.mp3";
            // otherwise this tap does nothing.
            if (file2.exists() && !adapter.activity.isDestroyed()) {
                dialog.show();
            }
        } else {
            // The final argument 0 is the only difference from the launch in
            // RingDownloadClickListener, which passes 1.
            PlayActivity.launch(adapter.activity, adapter.getData(), adapter.playingRing, position, false, false, 0);
        }
    }
}
