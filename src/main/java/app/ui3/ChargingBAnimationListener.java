/*
 * Does for ChargingAnimationBActivity what the prepared listener does for the first charging
 * screen. When the video is ready it fades out and hides blurImage, gives the fade a silent
 * listener, and hides the progress bar. It then starts the activity's MediaPlayer.
 */
package app.ui3;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBActivity;

import app.wallpaper3.SilentAnimationListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingBAnimationListener implements MediaPlayer.OnPreparedListener {
    public final ChargingAnimationBActivity activity;

    public ChargingBAnimationListener(final ChargingAnimationBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        ChargingAnimationBActivity host = this.activity;

        // Any activity field left null makes the matching checkNotNull throw NullPointerException,
        // and nothing after it runs.
        Intrinsics.checkNotNullParameter(host, "this$0");
        View blurView = host.blurImage;
        Intrinsics.checkNotNull(blurView);
        blurView.startAnimation(host.fadeAnimation);
        ImageView blurImageView = host.blurImage;
        Intrinsics.checkNotNull(blurImageView);
        blurImageView.setVisibility(ImageView.GONE);
        Animation animation = host.fadeAnimation;
        Intrinsics.checkNotNull(animation);
        // The listener is attached after the fade has already started, replacing whatever listener
        // the animation had.
        animation.setAnimationListener( new SilentAnimationListener());
        View progress = host.progressBar;
        Intrinsics.checkNotNull(progress);
        progress.setVisibility(View.INVISIBLE);
        // The parameter is reused to hold host.mediaPlayer, so the activity's player is the one
        // started.
        player = host.mediaPlayer;
        Intrinsics.checkNotNull(player);
        player.start();
    }
}
