/*
 * Runs after a rewarded ad is completed for a locked ring. It records the unlock in PrefsManager
 * under a key made from the ring id and swaps the row's icons for the animation view. It then
 * clicks the download view so its own listener starts the download.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

public final class RewardUnlockAction implements Action0 {

    public final Ring ring;
    public final LottieAnimationView animationView;
    public final ImageView lockIcon;
    public final ImageView statusIcon;
    public final ImageView hintIcon;
    public final ImageView downloadIcon;

    public RewardUnlockAction(Ring ring, LottieAnimationView animationView, ImageView lockIcon,
                       ImageView statusIcon, ImageView hintIcon, ImageView downloadIcon) {
        this.ring = ring;
        this.animationView = animationView;
        this.lockIcon = lockIcon;
        this.statusIcon = statusIcon;
        this.hintIcon = hintIcon;
        this.downloadIcon = downloadIcon;
    }

    @Override
    public void call() {
        // The key is the prefix plus the ring id, e.g. id 42 gives "KEY_IS_RINGTONE_UNLOCK42";
        // RingItemClickListener reads the same key and no longer shows the reward dialog once it
        // is true.
        PrefsManager.getInstance().putBoolean(new StringBuilder("KEY_IS_RINGTONE_UNLOCK")
                .append(ring.getRingId()).toString(), true);
        // Which icons get hidden depends only on the order the caller passes them to the
        // constructor.
        animationView.setVisibility(View.VISIBLE);
        lockIcon.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        hintIcon.setVisibility(View.GONE);
        // performClick runs whatever click listener the download view has, so the download starts
        // as if the user had tapped it.
        downloadIcon.performClick();
    }
}
