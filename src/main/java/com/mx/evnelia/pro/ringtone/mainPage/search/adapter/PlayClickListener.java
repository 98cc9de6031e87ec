/*
 * Click handler for a ring row's play button in the search list, created per row with the adapter,
 * the row position and the row's views. When PlanConfigKt.getPlayPlan is non-zero, it opens
 * PlayActivity on the adapter's full list at this position. Otherwise it downloads the ring in
 * place. It builds a PermissionBottomDialog first, swaps the icon for a looping Lottie animation,
 * and passes the dialog and views to DownloadCompleteCallback on success and DownloadFailureAction
 * on failure.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import app.util2.AnimationUtils2;
import app.config.PlanConfigKt;
import app.misc.util.RingDownloader;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

public final class PlayClickListener implements View.OnClickListener {
    public final RingSearchAdapter adapter;
    public final int position;
    public final LottieAnimationView animationView;
    public final Ring ring;
    public final ImageView iconView;
    public final ImageView doneIcon;

    public PlayClickListener(RingSearchAdapter ringSearchAdapter, int i, LottieAnimationView lottieAnimationView, Ring ring, ImageView imageView, ImageView imageView2) {
        this.adapter = ringSearchAdapter;
        this.position = i;
        this.animationView = lottieAnimationView;
        this.ring = ring;
        this.iconView = imageView;
        this.doneIcon = imageView2;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero plan opens the player, and only plan 0 takes the download path. The last
        // launch argument is 0 here, while RewardPlayAction passes 1 to the same call.
        if (PlanConfigKt.getPlayPlan() != 0) {
            PlayActivity.launch(this.adapter.activity, this.adapter.getData(), this.adapter.playingRing, this.position, false, false, 0);
        } else {
            // The dialog is built before the download starts so the success callback can show it
            // afterwards. The final flag is false here, where RewardPlayAction passes true.
            PermissionBottomDialog.DialogParams config = new PermissionBottomDialog.DialogParams(this.adapter.activity, this.animationView, this.ring, this.adapter.permissionLauncher, this.adapter.ringLauncher, this.adapter.actions, false);
            PermissionBottomDialog permissionBottomDialog = new PermissionBottomDialog(config);
            // The icon is hidden and the animation started before the download begins, so the row
            // shows progress until one of the callbacks changes it.
            this.iconView.setVisibility(View.GONE);
            this.animationView.setVisibility(View.VISIBLE);
            AnimationUtils2.playRepeatingDouble(this.animationView);
            RingDownloader.downloadRing(this.adapter.activity, this.ring, new DownloadCompleteCallback(this, this.animationView, this.doneIcon, permissionBottomDialog, this.ring), new DownloadFailureAction(this.adapter, this.animationView, 0));
        }
    }
}
