/*
 * Calls OooO0o0 on the player, then detaches the video surface from its MediaPlayer; if no
 * MediaPlayer exists, only the call happens.
 */
package app.ui4;

import android.media.MediaPlayer;

import com.pubmatic.sdk.video.player.OooO0O0_2;

public final class ReleaseSurfaceRunnable implements Runnable {

    public final OooO0O0_2 player;

    public ReleaseSurfaceRunnable(OooO0O0_2 player) {
        this.player = player;
    }

    @Override
    public final void run() {
        OooO0O0_2.OooO0o0(player);
        MediaPlayer mediaPlayer = player.OooO;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
    }
}
