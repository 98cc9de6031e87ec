/*
 * Set as the onConfirm action of the RewardedAdDialog that RewardDialogClickListener builds. It
 * switches the row to the animation view, builds a PermissionBottomDialog from the adapter's
 * activity, launchers and callbacks, starts the repeating animation and downloads the ring. On
 * success DownloadSuccessDialogAction shows that dialog; on failure NewRingDownloadFailureAction
 * receives the adapter and the animation view.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import app.misc.util.RingDownloader;
import app.util2.AnimationUtils2;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

public final class PermissionDialogAction implements Action0 {
    public final LottieAnimationView $animationView;
    public final RingtoneListAdapter this$0;
    public final ImageView $mIcon;
    public final ImageView $placeHolderView;
    public final Ring $ring;

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        // With a destroyed activity, no view changes, no dialog is built and no download starts.
        if (!this.this$0.activity.isDestroyed()) {
            this.$placeHolderView.setVisibility(8);
            this.$animationView.setVisibility(0);
            this.$mIcon.setVisibility(8);
            // The dialog is created here but shown only by DownloadSuccessDialogAction, which
            // receives this instance; PlayRingtoneAction builds the same params with true as the
            // last argument.
            PermissionBottomDialog.DialogParams builder = new PermissionBottomDialog.DialogParams(this.this$0.activity,
                    this.$animationView, this.$ring, this.this$0.permissionLauncher, this.this$0.unlockLauncher,
                    this.this$0.callbacks, false);
            PermissionBottomDialog dialog = new PermissionBottomDialog(builder);
            AnimationUtils2.playRepeatingDouble(this.$animationView);
            // A disabled view ignores clicks, so repeat taps during the download are dropped until
            // the success callback re-enables it.
            this.$animationView.setEnabled(false);
            RingDownloader.downloadRing(this.this$0.activity, this.$ring,
                    new DownloadSuccessDialogAction(this.this$0, this.$animationView, dialog, this.$ring),
                    new androidx.privacysandbox.ads.adservices.java.internal.NewRingDownloadFailureAction(this.this$0, this.$animationView));
        }
    }

    public PermissionDialogAction(RingtoneListAdapter ringtoneListAdapter, ImageView imageView, LottieAnimationView lottieAnimationView, ImageView imageView2, Ring ring) {
        this.this$0 = ringtoneListAdapter;
        this.$placeHolderView = imageView;
        this.$animationView = lottieAnimationView;
        this.$mIcon = imageView2;
        this.$ring = ring;
    }
}
