package app.ui3;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBActivity;

import app.wallpaper3.SilentAnimationListener;

import app.reflect.NullChecks;

/**
 * When the video is prepared, fades out and hides the blurred image, hides the progress bar and
 * starts playback.
 */
public final class ChargingBAnimationListener implements MediaPlayer.OnPreparedListener {
    public final ChargingAnimationBActivity activity;

    public ChargingBAnimationListener(final ChargingAnimationBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        ChargingAnimationBActivity host = this.activity;

        NullChecks.checkParameterIsNotNull(host, "this$0");
        View blurView = host.blurImage;
        NullChecks.checkNotNull(blurView);
        // The fade starts before the image is set to GONE, and the listener is attached only after
        // the animation has started.
        blurView.startAnimation(host.fadeAnimation);
        ImageView blurImageView = host.blurImage;
        NullChecks.checkNotNull(blurImageView);
        blurImageView.setVisibility(ImageView.GONE);
        Animation animation = host.fadeAnimation;
        NullChecks.checkNotNull(animation);
        animation.setAnimationListener( new SilentAnimationListener());
        View progress = host.progressBar;
        NullChecks.checkNotNull(progress);
        progress.setVisibility(View.INVISIBLE);
        // Starts the activity's mediaPlayer field, not the player argument it replaces.
        player = host.mediaPlayer;
        NullChecks.checkNotNull(player);
        player.start();
    }
}
