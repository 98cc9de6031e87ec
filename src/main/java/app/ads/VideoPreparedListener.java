/*
 * When the player is ready, stores it in the SubscribeVideoActivity and sets it looping with both
 * channels at zero volume. It then records the muted flag, shows the volume button with the off
 * icon and hides the video container while keeping its layout space.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final SubscribeVideoActivity activity;

    public VideoPreparedListener(SubscribeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Assigned first because the following lines reach the player through
        // activity.mediaPlayer.
        activity.mediaPlayer = mp;
        activity.mediaPlayer.setLooping(true);
        activity.mediaPlayer.setVolume(0f, 0f);
        activity.volumeMuted = true;
        activity.volumeButton.setImageResource(R.mipmap.bg_4_volume_off_white);
        activity.volumeButton.setVisibility(View.VISIBLE);
        activity.videoContainer.setVisibility(View.INVISIBLE);
    }
}
