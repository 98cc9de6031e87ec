/*
 * Ends the loading state of ChargingAnimationActivity once its video player is prepared. It fades
 * out the blur background and hides it, replaces the fade's listener with a no-op one, and hides
 * the progress bar. It then starts playback on the activity's own MediaPlayer.
 */
package app.ui3;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationActivity;

import app.wallpaper3.NoOpAnimationListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingAnimationListener implements MediaPlayer.OnPreparedListener{

    public final ChargingAnimationActivity activity;

    public ChargingAnimationListener(final ChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        ChargingAnimationActivity host = this.activity;

        // Every checkNotNull below throws NullPointerException if that activity field is unset, so
        // a missing view or player stops the sequence before playback starts.
        Intrinsics.checkNotNullParameter(host, "this$0");
        View background = host.blurBackground;
        Intrinsics.checkNotNull(background);
        background.startAnimation(host.fadeAnimation);
        ImageView backgroundImage = host.blurBackground;
        Intrinsics.checkNotNull(backgroundImage);
        backgroundImage.setVisibility(ImageView.GONE);
        Animation animation = host.fadeAnimation;
        Intrinsics.checkNotNull(animation);
        animation.setAnimationListener( new NoOpAnimationListener());
        View progress = host.progressBar;
        Intrinsics.checkNotNull(progress);
        // INVISIBLE, unlike the GONE used above, keeps the progress bar's layout space.
        progress.setVisibility(View.INVISIBLE);
        // The callback's argument is overwritten. The player started is always host.mediaPlayer,
        // whichever player reported ready.
        player = host.mediaPlayer;
        Intrinsics.checkNotNull(player);
        player.start();
    }
}
