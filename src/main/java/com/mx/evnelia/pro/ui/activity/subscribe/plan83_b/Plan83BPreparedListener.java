/*
 * Runs once the activity's media player is prepared: it hands the player to the activity, sets it
 * to loop muted, shows the mute button, and hides the close layout.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_b;

import android.media.MediaPlayer;
import android.view.View;

import com.mx.evnelia.pro.R;

final public class Plan83BPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SubscribeVideoPlan83BActivity activity;

    public Plan83BPreparedListener(SubscribeVideoPlan83BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.mediaPlayer = mediaPlayer;
        activity.mediaPlayer.setLooping(true);
        // Zero left and right volume is what makes the muted flag and the mute icon match the real
        // sound.
        activity.mediaPlayer.setVolume(0f, 0f);
        activity.muted = true;
        activity.volumeButton.setImageResource(R.mipmap.ic_plan_video_mute);
        activity.volumeButton.setVisibility(View.VISIBLE);
        activity.closeLayout.setVisibility(View.INVISIBLE);
    }
}
