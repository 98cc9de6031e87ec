/*
 * Handles a tap on a ringtone row's play button. Locked ringtones of type 3 or 4 open a
 * rewarded-ad dialog first. Every other tap goes to adapter.onItemPlay, sometimes after an ad.
 * That dialog gets two actions: one built with the play, animation and stop views, and one with
 * all four icons. Under play plan 2, starting a ring other than the one playing first calls
 * MainActivity.showPlayMusicAd with the onItemPlay call as its callback. Tapping the ring already
 * playing calls onItemPlay straight away.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.config.PlanConfigKt;
import app.ui.rewarded.RewardedAdDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.io.File;

public final class RingPlayClickListener implements View.OnClickListener {
    public final RingtoneListAdapter adapter;
    public final Ring ring;
    public final File file;
    public final boolean isUnlocked;
    public final ImageView playIcon;
    public final LottieAnimationView animationView;
    public final ImageView stopIcon;
    public final ImageView pauseIcon;
    public final ImageView loadingIcon;
    public final int position;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;

    public RingPlayClickListener(RingtoneListAdapter adapter,
                                 Ring ring,
                                 File file,
                                 boolean isUnlocked,
                                 ImageView playIcon,
                                 LottieAnimationView animationView,
                                 ImageView stopIcon,
                                 ImageView pauseIcon,
                                 ImageView loadingIcon,
                                 int position,
                                 ProgressBar progressBar,
                                 AppCompatSeekBar seekBar) {
        this.adapter = adapter;
        this.ring = ring;
        this.file = file;
        this.isUnlocked = isUnlocked;
        this.playIcon = playIcon;
        this.animationView = animationView;
        this.stopIcon = stopIcon;
        this.pauseIcon = pauseIcon;
        this.loadingIcon = loadingIcon;
        this.position = position;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {

        // All four tests must hold to lock the ring. For example, a type 3 ring, a non-member, no
        // local file and not unlocked show the dialog. Membership, a downloaded file or an earlier
        // unlock lets the tap play.
        if ((ring.getType() == 3 || ring.getType() == 4) && !App.isMember() && !file.exists() && !isUnlocked) {
            RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(adapter.activity);
            builder.onConfirm = new PermissionDialogAction(adapter, playIcon, animationView, stopIcon, ring);
            builder.onComplete = new UnlockRingtoneAction(ring, animationView, playIcon, pauseIcon, stopIcon, loadingIcon);
            builder.type = ring.getType();
            // The dialog is stored on the adapter as adapterHelper before it is shown.
            adapter.adapterHelper = builder.create();
            adapter.adapterHelper.show();
        } else {
            // Tapping the row whose ring is already playing skips the ad check, whatever the plan.
            if (adapter.isPlaying && adapter.playingRing != null) {
                if (ring.getRingId().equals(adapter.playingRing.getRingId())) {
                    adapter.onItemPlay(ring, position, loadingIcon, progressBar, seekBar);
                } else {
                    // If MainActivity.instance is null under plan 2, the tap does nothing at all.
                    if (PlanConfigKt.getPlayPlan() == 2) {
                        if (MainActivity.instance != null) {
                            MainActivity.instance.showPlayMusicAd(new Action0() {
                                @Override
                                public void call() {
                                    adapter.onItemPlay(ring, position, loadingIcon, progressBar, seekBar);
                                }
                            }, adapter.activity);
                        }
                    } else {
                        adapter.onItemPlay(ring, position, loadingIcon, progressBar, seekBar);
                    }
                }
            } else {
                // Nothing is playing: plan 2 again plays an ad first, and every other plan plays
                // at once.
                if (PlanConfigKt.getPlayPlan() == 2) {
                    if (MainActivity.instance != null) {
                        MainActivity.instance.showPlayMusicAd(new Action0() {
                            @Override
                            public void call() {
                                adapter.onItemPlay(ring, position, loadingIcon, progressBar, seekBar);
                            }
                        }, adapter.activity);
                    }
                } else {
                    adapter.onItemPlay(ring, position, loadingIcon, progressBar, seekBar);
                }
            }

        }
    }
}
