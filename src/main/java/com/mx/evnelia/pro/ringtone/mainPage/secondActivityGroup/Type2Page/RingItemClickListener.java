/*
 * Click handler for a whole ring row that either asks for a rewarded ad or plays the ring. A ring
 * needs the ad when its type is 3 or 4, the user is not a member, no mp3 exists in the ring
 * directory and no unlock flag is stored. Otherwise a tap on the ring already playing goes
 * straight to adapter.onPlay. Any other ring goes through MainActivity's play-music ad when the ad
 * plan is 2, and straight to onPlay otherwise.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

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
import app.config.PrefsManager;
import app.ui.rewarded.RewardedAdDialog;

public final class RingItemClickListener implements View.OnClickListener {

    public final RingListAdapter adapter;
    public final Ring ring;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final LottieAnimationView animationView;
    public final ImageView lockIcon;
    public final ImageView statusIcon;
    public final int position;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;

    public RingItemClickListener(RingListAdapter adapter, Ring ring, ImageView playIcon, ImageView pauseIcon,
                          LottieAnimationView animationView, ImageView lockIcon, ImageView statusIcon,
                          int position, ProgressBar progressBar, AppCompatSeekBar seekBar) {
        this.adapter = adapter;
        this.ring = ring;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.animationView = animationView;
        this.lockIcon = lockIcon;
        this.statusIcon = statusIcon;
        this.position = position;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        File file = com.mx.evnelia.pro.utils.RingFiles.getRingDir(adapter.activity);
        // The file name is the ring name plus ".mp3", e.g. a ring named "Bell" maps to "Bell.mp3"
        // inside the ring directory.
        File file2 = new File(file, String.format("%s%s", ring.getRingName(), ".mp3"));
        // Reads the flag RingRewardUnlockAction-style completion writes; it defaults to false when
        // the key has never been stored.
        boolean isUnlock = PrefsManager.getInstance().getBoolean(new StringBuilder("KEY_IS_RINGTONE_UNLOCK")
                .append(ring.getRingId()).toString(), false);
        // Ring types 3 and 4 are locked unless the user is a member, already has the file or unlocked it
        if ((ring.getType() == 3 || ring.getType() == 4) && !App.isMember() && !file2.exists() && !isUnlock) {
            RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(this.adapter.activity);
            // Confirm goes to a PermissionDownloadAction; completion goes to RewardUnlockAction,
            // which stores the unlock flag and clicks the last view passed to it.
            builder.onConfirm = new PermissionDownloadAction(adapter, playIcon, pauseIcon, animationView, ring);
            builder.rewardKey = "S_REWARD_RINGTONE";
            builder.onComplete = new RewardUnlockAction(ring, animationView, pauseIcon, lockIcon, playIcon, statusIcon);
            builder.type = ring.getType();
            builder.create().show();
        } else {
            // A tap on the ring that is already playing skips the ad check and goes straight to
            // onPlay; the null check on playingRing avoids dereferencing it when nothing has been
            // played yet.
            if (this.adapter.isPlaying && this.adapter.playingRing != null && ring.getRingId().equals(
                    this.adapter.playingRing.getRingId())) {
                this.adapter.onPlay(ring, position, statusIcon, progressBar, seekBar);
            } else {
                // Ad plan 2 routes playback through MainActivity's ad; any other value plays at
                // once.
                int mode = PlanConfigKt.getAdPlan();
                if (mode == 2) {
                    MainActivity instance = MainActivity.instance;
                    // If MainActivity.instance is null, this tap plays nothing.
                    if (instance != null) {
                        // Type2Adapter$1 receives the same arguments onPlay would get, so playback
                        // can resume with them after the ad.
                        instance.showPlayMusicAd(new Type2Adapter$1(adapter, ring, position, statusIcon, progressBar, seekBar), adapter.activity);
                    }
                } else {
                    this.adapter.onPlay(ring, position, statusIcon, progressBar, seekBar);
                }
            }
        }
    }
}
