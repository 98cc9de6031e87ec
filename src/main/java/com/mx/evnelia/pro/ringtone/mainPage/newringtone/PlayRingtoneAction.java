/*
 * Set as the onComplete action of the RewardedAdDialog that RewardDialogClickListener builds. It
 * first hides the animation, placeholder and second views and shows the play view. When the play
 * plan is nonzero it then opens PlayActivity; otherwise it swaps back to the animation view and
 * downloads the ring. Success goes to DownloadSuccessAction, which later schedules the
 * PermissionBottomDialog built here; failure goes to DialogNetworkCallback.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import ads.events.DialogNetworkCallback;

import app.config.PlanConfigKt;
import app.misc.util.RingDownloader;
import app.util2.AnimationUtils2;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

public final class PlayRingtoneAction implements Action0 {
    public final LottieAnimationView $animationView;
    public final RewardDialogClickListener this$0;
    /**
     * Receives RewardDialogClickListener's $mIcon, so the views are shifted by one against the
     * listener's names: $secondView gets its $placeHolderView and $playView gets its $secondView.
     */
    public final ImageView $placeHolderView;
    public final ImageView $secondView;
    public final ImageView $playView;
    public final int $position;
    public final Ring $ring;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        this.$animationView.setVisibility(8);
        this.$placeHolderView.setVisibility(8);
        this.$secondView.setVisibility(8);
        this.$playView.setVisibility(0);
        // The adapter is reached through the enclosing click listener, which holds it as this$0.
        RingtoneListAdapter adapter = this.this$0.this$0;
        if (PlanConfigKt.getPlayPlan() != 0) {
            PlayActivity.launch(adapter.activity, adapter.getData(), adapter.playingRing, this.$position, false, false, 1);
        } else {
            PermissionBottomDialog.DialogParams builder = new PermissionBottomDialog.DialogParams(adapter.activity,
                    this.$animationView, this.$ring, adapter.permissionLauncher, adapter.unlockLauncher,
                    adapter.callbacks, true);
            PermissionBottomDialog dialog = new PermissionBottomDialog(builder);
            // Reverses the play view shown above, so in this branch the animation view is the only
            // one of the four left visible while the ring downloads.
            this.$playView.setVisibility(8);
            this.$animationView.setVisibility(0);
            AnimationUtils2.playRepeatingDouble(this.$animationView);
            RingDownloader.downloadRing(adapter.activity, this.$ring,
                    new DownloadSuccessAction(adapter, this.$animationView, this.$secondView, dialog, this.$ring),
                    new DialogNetworkCallback(adapter, this.$animationView));
        }
    }

    public PlayRingtoneAction(RewardDialogClickListener rewardDialogClickListener, LottieAnimationView lottieAnimationView, ImageView imageView, ImageView imageView2, ImageView imageView3, int i, Ring ring) {
        this.this$0 = rewardDialogClickListener;
        this.$animationView = lottieAnimationView;
        this.$placeHolderView = imageView;
        this.$secondView = imageView2;
        this.$playView = imageView3;
        this.$position = i;
        this.$ring = ring;
    }
}
