/*
 * Records a ring as unlocked and replays the tap that was blocked. It saves a per-ring flag in
 * PrefsManager, shows the Lottie view, hides three icons and clicks the action view so that its
 * listener runs again.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

public final class RewardCompleteUnlockAction implements Action0 {
    public final Ring ring;
    public final LottieAnimationView lottieView;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView actionView;

    public RewardCompleteUnlockAction(Ring ring, LottieAnimationView lottieView, ImageView icon1, ImageView icon2, ImageView icon3, ImageView actionView) {
        this.ring = ring;
        this.lottieView = lottieView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.actionView = actionView;
    }

    @Override
    public void call() {
        Ring ring = this.ring;
        LottieAnimationView lottieView = this.lottieView;
        ImageView icon1 = this.icon1;
        ImageView icon2 = this.icon2;
        ImageView icon3 = this.icon3;
        ImageView icon4 = this.actionView;

        // The key is the fixed prefix followed by the ring id, so ring id 42 gives
        // KEY_IS_RINGTONE_UNLOCK42 and each ring keeps its own flag.
        PrefsManager.getInstance().putBoolean("KEY_IS_RINGTONE_UNLOCK" + ring.getRingId(), true);
        lottieView.setVisibility(View.VISIBLE);
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);

        // performClick calls the action view's current click listener synchronously, after the
        // flag is saved and the views above are updated.
        icon4.performClick();
    }
}
