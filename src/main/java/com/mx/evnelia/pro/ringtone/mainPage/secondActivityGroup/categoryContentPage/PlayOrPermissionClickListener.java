/*
 * Decides what a tap on a category ringtone row does. When PlanConfigKt reports a non-zero play
 * plan it opens PlayActivity at the tapped row. Otherwise it builds a PermissionBottomDialog from
 * the adapter's activity, launchers and actions, and shows it only if the ring's mp3 is already on
 * disk and the activity is alive. All state is read from the adapter at click time, plus the row
 * values captured at construction.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.utils.RingFiles;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import java.io.File;

import app.config.PlanConfigKt;

public final class PlayOrPermissionClickListener implements View.OnClickListener {
    public final CategoryContentAdapter adapter;
    /**
     * Index into adapter.getData() that PlayActivity opens on.
     */
    public final int position;
    public final LottieAnimationView lottieView;
    public final Ring ring;

    public PlayOrPermissionClickListener(CategoryContentAdapter adapter2, int i, LottieAnimationView lottieAnimationView, Ring ring2) {
        this.adapter = adapter2;
        this.position = i;
        this.lottieView = lottieAnimationView;
        this.ring = ring2;
    }

    @Override
    public final void onClick(View view) {
        if (PlanConfigKt.getPlayPlan() != 0) {
            CategoryContentAdapter adapter2 = this.adapter;
            // The final argument is 0 here, while PlayOrUnlockClickListener passes 1 on the same
            // path.
            PlayActivity.launch(adapter2.activity, adapter2.getData(), adapter2.playingRing, this.position, false, false, 0);
        } else {
            PermissionBottomDialog permissionBottomDialog = new PermissionBottomDialog(new PermissionBottomDialog.DialogParams(this.adapter.activity, this.lottieView, this.ring, this.adapter.permissionLauncher, this.adapter.ringLauncher, this.adapter.actions, false));
            // The expected file is the ring name plus ".mp3" inside getRingDir, so a ring named
            // "Bell" needs "Bell.mp3". If it is missing, the dialog built above is dropped and the
            // tap does nothing visible.
            if (new File(RingFiles.getRingDir(this.adapter.activity), String.format("%s%s", new Object[]{this.ring.getRingName(), ".mp3"})).exists()) {
                // Showing a dialog on a destroyed activity is not allowed, so the check comes just
                // before show().
                if (!this.adapter.activity.isDestroyed()) {
                    permissionBottomDialog.show();
                }
            }
        }
    }
}
