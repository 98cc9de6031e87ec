/*
 * Click handler for a locked ring row. It builds a RewardedAdDialog for the row's activity, with a
 * fixed reward key and the ring's type. PermissionDownloadAction is wired as the confirm action
 * and RewardPlayAction as the completion action. The dialog is stored in the adapter's settings
 * field and then shown from there.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.view.View;
import android.widget.ImageView;

import app.ui.rewarded.RewardedAdDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;

public final class RewardClickListener implements View.OnClickListener {
    public final RingSearchAdapter adapter;
    public final ImageView iconView;
    public final LottieAnimationView animationView;
    public final Ring ring;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final int position;

    public RewardClickListener(RingSearchAdapter ringSearchAdapter, ImageView imageView, LottieAnimationView lottieAnimationView, Ring ring, ImageView imageView2, ImageView imageView3, int i) {
        this.adapter = ringSearchAdapter;
        this.iconView = imageView;
        this.animationView = lottieAnimationView;
        this.ring = ring;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RingSearchAdapter ringSearchAdapter = this.adapter;
        RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(ringSearchAdapter.activity);
        // Argument order differs between the two callbacks. PermissionDownloadAction gets iconView
        // before animationView, RewardPlayAction gets them the other way round. Swapping them
        // would hide or show the wrong views.
        builder.onConfirm = new PermissionDownloadAction(this, this.iconView, this.animationView, this.ring);
        builder.rewardKey = "S_REWARD_RINGTONE";
        // RewardPlayAction gets all three icons and the row position so that, after the reward, it
        // can switch the row out of its locked look and then either open the player or download
        // the ring.
        builder.onComplete = new RewardPlayAction(this, this.animationView, this.iconView, this.secondIcon, this.thirdIcon, this.position, this.ring);
        builder.type = this.ring.getType();
        // Assigning to the adapter's settings field overwrites any dialog from an earlier click,
        // so the adapter holds only the most recent one. The show call on the next line reads it
        // back from that field.
        ringSearchAdapter.settings = builder.create();
        this.adapter.settings.show();
    }
}
