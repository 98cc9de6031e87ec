/*
 * Surface callback that, once the overlay's video surface exists, replaces the overlay's media
 * player with a new looping one bound to that surface and prepares the saved video. Unlike the
 * activity version, it releases the old player without a reset first. The changed and destroyed
 * callbacks are empty.
 */
package call.overlay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import app.player.VideoPreparedListener;

public final class OverlayVideoSurfaceCallback implements SurfaceHolder.Callback {
    public final CallOverlayView overlay;
    public final String videoPath;
    public final SurfaceHolder holder;
    public OverlayVideoSurfaceCallback(CallOverlayView overlay, String videoPath, SurfaceHolder holder) {
        this.overlay = overlay;
        this.videoPath = videoPath;
        this.holder = holder;
    }
    @Override
    public final void surfaceChanged(@NonNull final SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(@NonNull final SurfaceHolder surfaceHolder) {
        // hideOverlay sets the player to null, so a surface created after dismissal starts no
        // playback.
        if (overlay.mediaPlayer != null) {
            try {
                overlay.mediaPlayer.release();
                overlay.mediaPlayer = new MediaPlayer();
                // The surface view gets the new player at once, so it never holds the released one.
                overlay.videoView.setmMediaPlayer(overlay.mediaPlayer);
                overlay.mediaPlayer.setLooping(true);
                overlay.mediaPlayer.setDataSource(videoPath);
                overlay.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                overlay.mediaPlayer.setDisplay(holder);
                overlay.mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING); //  裁剪视频周边
                // prepare blocks until the file is ready; failures are swallowed, leaving the
                // surface without video.
                overlay.mediaPlayer.prepare();
                overlay.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
    }
}
