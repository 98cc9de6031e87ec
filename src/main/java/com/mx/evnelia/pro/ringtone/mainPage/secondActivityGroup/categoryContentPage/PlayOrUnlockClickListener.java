/*
 * Handles a tap on a ringtone row that may need a download. A non-zero play plan opens
 * PlayActivity, as in the permission listener. A zero plan downloads the ring instead: it swaps
 * icon1 for a looping Lottie animation and hands the download to RingDownloader with two
 * callbacks. RewardUnlockCallback reaches the activity through this listener's adapter and shows
 * the dialog built here.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import app.util2.AnimationUtils2;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import app.misc.util.RingDownloader;

import app.config.PlanConfigKt;

public final class PlayOrUnlockClickListener implements View.OnClickListener {
    public final CategoryContentAdapter adapter;
    public final int position;
    public final LottieAnimationView lottieView;
    public final Ring ring;
    public final ImageView icon1;
    public final ImageView icon2;

    public PlayOrUnlockClickListener(CategoryContentAdapter adapter2, int i, LottieAnimationView lottieAnimationView, Ring ring2, ImageView imageView, ImageView imageView2) {
        this.adapter = adapter2;
        this.position = i;
        this.lottieView = lottieAnimationView;
        this.ring = ring2;
        this.icon1 = imageView;
        this.icon2 = imageView2;
    }

    @Override
    public final void onClick(View view) {
        if (PlanConfigKt.getPlayPlan() != 0) {
            CategoryContentAdapter adapter2 = this.adapter;
            // The final argument 1 differs from the 0 that PlayOrPermissionClickListener passes,
            // so PlayActivity can tell the two row types apart.
            PlayActivity.launch(adapter2.activity, adapter2.getData(), adapter2.playingRing, this.position, false, false, 1);
        } else {
            // The dialog is built before the download starts so that the success callback can show
            // it afterwards.
            PermissionBottomDialog permissionBottomDialog = new PermissionBottomDialog(new PermissionBottomDialog.DialogParams(this.adapter.activity, this.lottieView, this.ring, this.adapter.permissionLauncher, this.adapter.ringLauncher, this.adapter.actions, false));
            // Hiding the icon and looping the animation shows progress during the download.
            // RewardUnlockCallback later hides the animation but makes icon2 visible, not icon1.
            this.icon1.setVisibility(View.GONE);
            this.lottieView.setVisibility(View.VISIBLE);
            AnimationUtils2.playRepeatingDouble(this.lottieView);
            // The second callback, MultiActionCallback, gets this listener, the Lottie view and 0.
            RingDownloader.downloadRing(this.adapter.activity, this.ring, new RewardUnlockCallback(this, this.lottieView, this.icon2, permissionBottomDialog, this.ring), new MultiActionCallback(this, this.lottieView, 0));
        }
    }
}
