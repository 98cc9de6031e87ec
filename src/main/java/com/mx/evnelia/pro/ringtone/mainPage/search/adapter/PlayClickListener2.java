/*
 * Handles taps on a search row's done icon, which RingSearchAdapter shows once the ring's mp3
 * exists in the ring directory. When the play plan is non-zero it opens PlayActivity over the
 * adapter's whole list, starting at this row. Otherwise it builds a PermissionBottomDialog from
 * the adapter's activity, launchers and actions. It shows that dialog only while the local file
 * still exists and the activity is alive.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import java.io.File;

import app.config.PlanConfigKt;

public final class PlayClickListener2 implements View.OnClickListener {
    public final RingSearchAdapter adapter;
    public final int position;
    public final LottieAnimationView lottieView;
    public final Ring ring;

    @Override
    public final void onClick(View it) {
        if (PlanConfigKt.getPlayPlan() != 0) {
            RingSearchAdapter ringSearchAdapter = adapter;
            PlayActivity.launch(ringSearchAdapter.activity, ringSearchAdapter.getData(), adapter.playingRing, this.position, false, false, 0);
        } else {
            PermissionBottomDialog.DialogParams options = new PermissionBottomDialog.DialogParams(adapter.activity,
                    lottieView, ring, adapter.permissionLauncher, adapter.ringLauncher, adapter.actions, false);
            PermissionBottomDialog dialog = new PermissionBottomDialog(options);
            File docDir = com.mx.evnelia.pro.utils.RingFiles.getRingDir(adapter.activity);
            // The name must match the one RingSearchAdapter.convert builds (ring directory, ring
            // name plus .mp3), or the dialog is never shown.
            File localFile = new File(docDir, String.format("%s%s", ring.getRingName(), ".mp3"));
            if (localFile.exists()) {
                // A destroyed activity can no longer host a dialog, so the tap is dropped instead.
                if (adapter.activity.isDestroyed()) {
                    return;
                }
                dialog.show();
            }
        }
    }

    public PlayClickListener2(RingSearchAdapter adapter, int position, LottieAnimationView lottieView, Ring ring) {
        this.adapter = adapter;
        this.position = position;
        this.lottieView = lottieView;
        this.ring = ring;
    }
}
