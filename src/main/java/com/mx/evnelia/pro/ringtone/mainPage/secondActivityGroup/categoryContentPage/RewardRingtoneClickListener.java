/*
 * Handles a tap on a reward ringtone by opening a RewardedAdDialog. DownloadResultAction is wired
 * as the confirm action and RewardCompletePlayOrDownloadAction as the completion action; each
 * receives this listener plus the row's views, ring or position. The built dialog is stored on the
 * adapter before it is shown.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.search.adapter.DownloadResultAction;

import app.ui.rewarded.RewardedAdDialog;

public final class RewardRingtoneClickListener implements View.OnClickListener {
    public final CategoryContentAdapter adapter;
    public final ImageView playButton;
    public final LottieAnimationView lottieView;
    public final Ring ring;
    public final ImageView icon1;
    public final ImageView icon2;
    public final int position;

    public RewardRingtoneClickListener(CategoryContentAdapter adapter2, ImageView imageView, LottieAnimationView lottieAnimationView, Ring ring, ImageView imageView2, ImageView imageView3, int i) {
        this.adapter = adapter2;
        this.playButton = imageView;
        this.lottieView = lottieAnimationView;
        this.ring = ring;
        this.icon1 = imageView2;
        this.icon2 = imageView3;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CategoryContentAdapter adapter2 = this.adapter;
        RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(adapter2.activity);
        builder.onConfirm = new DownloadResultAction(this, this.playButton, this.lottieView, this.ring);
        // Key passed to the rewarded dialog for this ringtone flow, together with the ring's type
        // below.
        builder.rewardKey = "S_REWARD_RINGTONE";
        builder.onComplete = new RewardCompletePlayOrDownloadAction(this, this.lottieView, this.playButton, this.icon1, this.icon2, this.position, this.ring);
        builder.type = this.ring.getType();
        // Each click replaces the adapter's optionsDialog reference with a new dialog. The next
        // line shows the dialog just created.
        adapter2.optionsDialog = builder.create();
        this.adapter.optionsDialog.show();
    }
}
