/*
 * Marks one ringtone as unlocked in PrefsManager and switches its row to show the animation view,
 * with the placeholder, icon and lock views gone. It then fires a click on the play button, so
 * that button's own listener carries on.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

public final class UnlockRingtoneAction implements Action0 {
    public final LottieAnimationView $animationView;
    public final ImageView $mIcon;
    public final ImageView $placeHolderView;
    public final Ring $ring;
    public final ImageView $viewLock;
    public final ImageView $playButton;

    /**
     * The preference key is the fixed prefix plus the ring id, so a ring with id 42 is stored
     * under KEY_IS_RINGTONE_UNLOCK42; the flag is written before the play button click is fired.
     */
    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        // Remember that this ringtone has been unlocked
        PrefsManager.getInstance()
                .putBoolean(new StringBuilder("KEY_IS_RINGTONE_UNLOCK")
                        .append(this.$ring.getRingId()).toString(), true);
        this.$animationView.setVisibility(0);
        this.$placeHolderView.setVisibility(8);
        this.$mIcon.setVisibility(8);
        this.$viewLock.setVisibility(8);
        this.$playButton.performClick();
    }

    public UnlockRingtoneAction(Ring ring, LottieAnimationView lottieAnimationView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4) {
        this.$ring = ring;
        this.$animationView = lottieAnimationView;
        this.$placeHolderView = imageView;
        this.$mIcon = imageView2;
        this.$viewLock = imageView3;
        this.$playButton = imageView4;
    }
}
