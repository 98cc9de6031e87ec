package app.player;

import android.media.MediaPlayer;

import call.overlay.CallVideoSurfaceCallback;

/**
 * Starts the call activity's mediaPlayer once preparation completes; the passed player itself is
 * not used.
 */
public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CallVideoSurfaceCallback callback;

    public AudioPreparedListener(CallVideoSurfaceCallback callVideoSurfaceCallback) {
        this.callback = callVideoSurfaceCallback;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.callback.activity.mediaPlayer.start();
    }
}
