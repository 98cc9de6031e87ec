/*
 * Click handler that opens a RewardedAdDialog for one ringtone row, keyed "S_REWARD_RINGTONE" and
 * typed by the ring's type. Its onConfirm is a PermissionDialogAction and its onComplete a
 * PlayRingtoneAction. Both capture this row's views, ring and position, so they act on the row
 * that was clicked.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;

import app.ui.rewarded.RewardedAdDialog;

public final class RewardDialogClickListener implements View.OnClickListener {
    public final LottieAnimationView $animationView;
    public final int $position;
    public final Ring $ring;
    public final ImageView $secondView;
    public final RingtoneListAdapter this$0;
    public final ImageView $mIcon;
    public final ImageView $placeHolderView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(this.this$0.activity);
        // Argument order matters: PermissionDialogAction takes the placeholder before the
        // animation view and the icon after it, which matches its own field names.
        builder.onConfirm = new PermissionDialogAction(this.this$0, this.$placeHolderView, this.$animationView,
                this.$mIcon, this.$ring);
        builder.rewardKey = "S_REWARD_RINGTONE";
        // PlayRingtoneAction gets this listener rather than the adapter and reaches the adapter
        // through this listener's this$0.
        builder.onComplete = new PlayRingtoneAction(this, this.$animationView, this.$mIcon, this.$placeHolderView,
                this.$secondView, this.$position, this.$ring);
        builder.type = this.$ring.getType();
        // Each click builds a new dialog and overwrites the adapter's previous adapterHelper
        // reference.
        this.this$0.adapterHelper = builder.create();
        this.this$0.adapterHelper.show();
    }

    public RewardDialogClickListener(RingtoneListAdapter ringtoneListAdapter, ImageView imageView, LottieAnimationView lottieAnimationView, Ring ring, ImageView imageView2, ImageView imageView3, int i) {
        this.this$0 = ringtoneListAdapter;
        this.$mIcon = imageView;
        this.$animationView = lottieAnimationView;
        this.$ring = ring;
        this.$placeHolderView = imageView2;
        this.$secondView = imageView3;
        this.$position = i;
    }
}
