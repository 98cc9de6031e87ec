/*
 * Handles a tap on a search result's play or download control. Ringtones that are not locked,
 * already on disk or unlocked, and any ringtone for members, are played through the adapter's
 * playRing, sometimes behind an ad. Locked ones instead open a rewarded-ad dialog. That dialog's
 * confirm step starts the download through PermissionCheckAction, and its completion step records
 * the unlock through UnlockRingtoneAction. All views and values are captured when the listener is
 * built, so they reflect the row as it was bound.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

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

public final class DownloadClickListener implements View.OnClickListener {
    public final LottieAnimationView animationView;
    public final ImageView dialogIcon;
    public final ImageView downloadIcon;
    public final File file;
    /**
     * Snapshot taken at construction; a later unlock does not change it for this instance.
     */
    public final boolean isUnlocked;
    public final ImageView lockIcon;
    public final RingSearchAdapter adapter;
    public final ImageView imageView;
    public final int position;
    public final Ring ring;
    public final AppCompatSeekBar seekBar;
    public final ProgressBar progressBar;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Locked ringtones (types 3 and 4) need a rewarded ad unless the user is a member or it is already available
        if ((this.ring.getType() != 3 && this.ring.getType() != 4)
                || App.isMember()
                || this.file.exists() || this.isUnlocked) {
            // An ad is only considered when starting a ring other than the one currently playing;
            // a tap on the ring that is already playing goes straight to playRing.
            if (!this.adapter.isPlaying || this.adapter.playingRing == null || !this.ring.getRingId().equals(this.adapter.playingRing.getRingId())) {
                int adPlan = PlanConfigKt.getAdPlan();
                final RingSearchAdapter state = this.adapter;
                // Under ad plan 2 the playRing call is wrapped in TogglePlayAction and handed to
                // the main activity's ad flow; if MainActivity.instance is null, the tap does
                // nothing.
                if (adPlan == 2) {
                    MainActivity mainActivity = MainActivity.instance;
                    if (mainActivity != null) {
                        mainActivity.showPlayMusicAd(new TogglePlayAction(state, this.ring, this.position, this.downloadIcon, this.progressBar, this.seekBar), state.activity);
                    }
                    return;
                }
                state.playRing(this.ring, this.position, this.downloadIcon, this.progressBar, this.seekBar);
                return;
            }
            this.adapter.playRing(this.ring, this.position, this.downloadIcon, this.progressBar, this.seekBar);
            return;
        }

        // The built dialog is stored in adapter.settings before show, replacing any dialog held
        // there earlier.
        RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(this.adapter.activity);
        // PermissionCheckAction receives lockIcon in its downloadIcon slot, so that icon is the
        // one hidden when the download starts.
        builder.onConfirm = new PermissionCheckAction(this.adapter, this.imageView, this.animationView, this.lockIcon, this.ring);
        builder.rewardKey = "S_REWARD_RINGTONE";
        // Arguments are positional: imageView, dialogIcon, lockIcon and downloadIcon fill
        // UnlockRingtoneAction's lockIcon, downloadIcon, playIcon and view slots, so downloadIcon
        // is the view it clicks after saving the unlock.
        builder.onComplete = new UnlockRingtoneAction(this.ring, this.animationView, this.imageView, this.dialogIcon, this.lockIcon, this.downloadIcon);
        builder.type = this.ring.getType();
        this.adapter.settings = builder.create();
        this.adapter.settings.show();
    }

    public DownloadClickListener(RingSearchAdapter adapter, Ring ring, File file, boolean isUnlocked, ImageView imageView, LottieAnimationView animationView, ImageView lockIcon, ImageView dialogIcon, ImageView downloadIcon, int position, ProgressBar progressBar, AppCompatSeekBar seekBar) {
        this.adapter = adapter;
        this.ring = ring;
        this.file = file;
        this.isUnlocked = isUnlocked;
        this.imageView = imageView;
        this.animationView = animationView;
        this.lockIcon = lockIcon;
        this.dialogIcon = dialogIcon;
        this.downloadIcon = downloadIcon;
        this.position = position;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
    }
}
