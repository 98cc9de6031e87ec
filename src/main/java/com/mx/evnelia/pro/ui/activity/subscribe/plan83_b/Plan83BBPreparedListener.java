/*
 * Runs when the activity's video player is prepared: it stores the player on the activity so later
 * code can control it, sets it to loop silently, shows the mute button, and hides the overlay
 * layout.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_b;

import android.media.MediaPlayer;
import android.view.View;

import com.mx.evnelia.pro.R;

final public class Plan83BBPreparedListener implements MediaPlayer.OnPreparedListener {

    public final SubscribeVideoPlan83BBActivity activity;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.mediaPlayer = mediaPlayer;
        this.activity.mediaPlayer.setLooping(true);
        // Zero volume on both channels keeps the actual sound consistent with muted = true and the
        // mute icon.
        this.activity.mediaPlayer.setVolume(0f, 0f);
        this.activity.muted = true;
        this.activity.volumeButton.setImageResource(R.mipmap.ic_plan_video_mute);
        this.activity.volumeButton.setVisibility(View.VISIBLE);
        this.activity.overlayLayout.setVisibility(View.INVISIBLE);
    }

    public Plan83BBPreparedListener(SubscribeVideoPlan83BBActivity activity) {
        this.activity = activity;
    }
}
