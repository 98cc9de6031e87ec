/*
 * Completion step of the rewarded-ad unlock for a ringtone. It stores a per-ring unlock flag,
 * shows the loading animation, hides three icons, and then clicks the given view to continue with
 * that view's click handling.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

public final class UnlockRingtoneAction implements Action0 {
    public final Ring ring;
    public final LottieAnimationView animationView;
    public final ImageView lockIcon;
    public final ImageView downloadIcon;
    public final ImageView playIcon;
    public final ImageView view;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        Ring ring = this.ring;
        LottieAnimationView animationView = this.animationView;
        ImageView lockIcon = this.lockIcon;
        ImageView downloadIcon = this.downloadIcon;
        ImageView playIcon = this.playIcon;
        // The key is the prefix plus the ring id, so ring id 42 stores KEY_IS_RINGTONE_UNLOCK42
        // and each ring has its own flag.
        PrefsManager.getInstance().putBoolean("KEY_IS_RINGTONE_UNLOCK" + ring.getRingId(), true);
        animationView.setVisibility(View.VISIBLE);
        lockIcon.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        // performClick runs only after the flag is saved, so any click handler that reads the flag
        // sees the ringtone as unlocked.
        this.view.performClick();
    }

    public UnlockRingtoneAction(Ring ring, LottieAnimationView animationView, ImageView lockIcon, ImageView downloadIcon, ImageView playIcon, ImageView view) {
        this.ring = ring;
        this.animationView = animationView;
        this.lockIcon = lockIcon;
        this.downloadIcon = downloadIcon;
        this.playIcon = playIcon;
        this.view = view;
    }
}
