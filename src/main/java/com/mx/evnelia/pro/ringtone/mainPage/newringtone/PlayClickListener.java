/*
 * Click handler for a ringtone row. When PlanConfigKt's play plan is nonzero, it opens
 * PlayActivity on the adapter's list at this row's position. Otherwise it builds a
 * PermissionBottomDialog and shows it only when the ring's file already exists in the ring
 * directory and the activity is alive; if either is missing, the click does nothing visible.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.app.Dialog;
import android.view.View;

import app.config.PlanConfigKt;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import java.io.File;

public final class PlayClickListener implements View.OnClickListener {
    public final LottieAnimationView $animationView;
    public final int $position;
    public final Ring $ring;
    public final RingtoneListAdapter this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PlanConfigKt.getPlayPlan() != 0) {
            // Passes the adapter's full data list, its playingRing and this row's position;
            // PlayRingtoneAction makes the same call with 1 as the last argument instead of 0.
            PlayActivity.launch(this.this$0.activity, this.this$0.getData(), this.this$0.playingRing, this.$position,
                    false, false, 0);
        } else {
            PermissionBottomDialog.DialogParams builder = new PermissionBottomDialog.DialogParams(this.this$0.activity,
                    this.$animationView, this.$ring, this.this$0.permissionLauncher, this.this$0.unlockLauncher,
                    this.this$0.callbacks, false);
            Dialog dialog = new PermissionBottomDialog(builder);
            // The file checked below is named after the ring plus ".mp3", so a ring named "Bell"
            // is looked up as Bell.mp3 in this directory.
            File file = com.mx.evnelia.pro.utils.RingFiles.getRingDir(this.this$0.activity);
            // Only offer the dialog once the ringtone file is on disk
            if (new File(file, String.format("%s%s", this.$ring.getRingName(), ".mp3")).exists()) {
                if (this.this$0.activity.isDestroyed()) {
                    return;
                }
                dialog.show();
            }
        }
    }

    public PlayClickListener(RingtoneListAdapter ringtoneListAdapter, int i, LottieAnimationView lottieAnimationView, Ring ring) {
        this.this$0 = ringtoneListAdapter;
        this.$position = i;
        this.$animationView = lottieAnimationView;
        this.$ring = ring;
    }
}
