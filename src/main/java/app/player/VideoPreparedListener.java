package app.player;

import android.media.MediaPlayer;

import call.overlay.OverlayVideoSurfaceCallback;

/**
 * Starts the overlay view's mediaPlayer once preparation completes; the passed player
 * itself is not used.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final OverlayVideoSurfaceCallback callback;

    public VideoPreparedListener(OverlayVideoSurfaceCallback overlayVideoSurfaceCallback) {
        this.callback = overlayVideoSurfaceCallback;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.callback.overlay.mediaPlayer.start();
    }
}
