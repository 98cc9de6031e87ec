/*
 * Click handler for a locked row's lock control that opens a rewarded-ad dialog for the ring. The
 * dialog is built with a PermissionDialogAction as its confirm callback and a
 * PlayOrPermissionAction as its completion callback. Both get the adapter and the row's views, and
 * the completion callback also gets the row position.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;

import app.ui.rewarded.RewardedAdDialog;

public final class RewardUnlockClickListener implements View.OnClickListener {
    public final RingListAdapter adapter;
    public final ImageView lockIcon;
    public final LottieAnimationView animationView;
    public final Ring ring;
    public final ImageView unlockIcon;
    public final ImageView playIcon;
    public final int position;

    public RewardUnlockClickListener(RingListAdapter adapter, ImageView lockIcon, LottieAnimationView animationView, Ring ring,
                              ImageView unlockIcon, ImageView playIcon, int position) {
        this.adapter = adapter;
        this.lockIcon = lockIcon;
        this.animationView = animationView;
        this.ring = ring;
        this.unlockIcon = unlockIcon;
        this.playIcon = playIcon;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(this.adapter.activity);
        // The confirm and completion callbacks are fresh objects per click, bound to this row's
        // views and ring.
        builder.onConfirm = new PermissionDialogAction(adapter, lockIcon, animationView, ring);
        // The same reward key is used in RingItemClickListener for locked rings.
        builder.rewardKey = "S_REWARD_RINGTONE";
        builder.onComplete = new PlayOrPermissionAction(adapter, animationView, lockIcon, unlockIcon, playIcon, position, ring);
        // The ring's type goes to the builder; types 3 and 4 are the ones RingItemClickListener
        // treats as locked.
        builder.type = ring.getType();
        builder.create().show();
    }
}
