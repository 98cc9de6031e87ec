/*
 * Handles a tap on a ring row's play control. Rings of type 3 or 4 are gated: unless the user is a
 * member, the ring's file exists or the ring was unlocked, the tap opens a rewarded dialog instead
 * of playing. An allowed ring toggles playback through the adapter. This happens directly, or
 * under ad plan 2 through MainActivity's play-music ad carrying a CategoryContentAdapter$1.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

import java.io.File;

import app.config.PlanConfigKt;
import app.ui.rewarded.RewardedAdDialog;

public final class DetailClickListener implements View.OnClickListener {

    public final CategoryContentAdapter adapter;
    public final Ring ring;
    /**
     * The ring's local file. Its existence alone is enough to let a gated ring play.
     */
    public final File file;
    /**
     * The unlock state as it was when this listener was built; this instance does not see a later
     * change.
     */
    public final boolean isUnlocked;
    public final ImageView icon1;
    public final LottieAnimationView lottieView;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final int position;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;

    public DetailClickListener(CategoryContentAdapter adapter, Ring ring, File file, boolean isUnlocked, ImageView icon1, LottieAnimationView lottieView, ImageView icon2, ImageView icon3, ImageView icon4, int position, ProgressBar progressBar, AppCompatSeekBar seekBar) {
        this.adapter = adapter;
        this.ring = ring;
        this.file = file;
        this.isUnlocked = isUnlocked;
        this.icon1 = icon1;
        this.lottieView = lottieView;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.position = position;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        // Operator precedence groups this as (type not 3 and not 4) or member or file exists or
        // unlocked. Any true term allows playback.
        if (ring.getType() != 3 && ring.getType() != 4 || App.isMember() || file.exists() || isUnlocked) {
            // Tapping the ring that is already playing always toggles it at once, skipping the ad,
            // so stopping playback needs no ad.
            if (adapter.isPlaying && adapter.playingRing != null && ring.getRingId().equals(adapter.playingRing.getRingId())) {
                adapter.togglePlay(ring, position, icon4, progressBar, seekBar);
            } else if (PlanConfigKt.getAdPlan() == 2) {
                MainActivity mainActivity = MainActivity.instance;
                // With no live MainActivity instance, a tap under ad plan 2 does nothing.
                if (mainActivity != null) {
                    mainActivity.showPlayMusicAd(new CategoryContentAdapter$1(adapter, ring, position, icon4, progressBar, seekBar), adapter.activity);
                }
            } else {
                adapter.togglePlay(ring, position, icon4, progressBar, seekBar);
            }
        } else {
            // For a gated ring, a rewarded dialog opens. onConfirm runs RewardConfirmDownloadAction and onComplete
            // runs RewardCompleteUnlockAction.
            RewardedAdDialog.Builder dialogBuilder = new RewardedAdDialog.Builder(adapter.activity);
            dialogBuilder.onConfirm = new RewardConfirmDownloadAction(adapter, icon1, lottieView, icon2, ring);
            // The order matters: RewardCompleteUnlockAction gets icon3 before icon2, and it clicks icon4 once it has
            // run.
            dialogBuilder.onComplete = new RewardCompleteUnlockAction(ring, lottieView, icon1, icon3, icon2, icon4);
            dialogBuilder.rewardKey = "S_REWARD_RINGTONE";
            dialogBuilder.type = ring.getType();
            // The dialog is stored on the adapter, so the adapter keeps a reference to it after
            // this listener returns.
            adapter.optionsDialog = dialogBuilder.create();
            adapter.optionsDialog.show();
        }
    }
}
