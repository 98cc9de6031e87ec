/*
 * Surface callback for the call activity: once its surface exists, it swaps the activity's media
 * player for a fresh one that loops the chosen video on that surface. The changed and destroyed
 * callbacks do nothing, so playback is not stopped here when the surface goes away.
 */
package call.overlay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.view.call.CallFloatAcvitivy;

import app.player.AudioPreparedListener;

public final class CallVideoSurfaceCallback implements SurfaceHolder.Callback {
    public final CallFloatAcvitivy activity;
    public final String videoPath;
    public final SurfaceHolder holder;
    public CallVideoSurfaceCallback(CallFloatAcvitivy activity, String videoPath, SurfaceHolder holder) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.holder = holder;
    }

    @Override
    public final void surfaceChanged(@NonNull final SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(@NonNull final SurfaceHolder surfaceHolder) {
        // Setup runs only while the activity still holds a player; a null one skips it.
        if (activity.mediaPlayer != null) {
            try {
                // Reset before release drops any current data source; the old player is never
                // reused.
                activity.mediaPlayer.reset();
                activity.mediaPlayer.release();
                activity.mediaPlayer = new MediaPlayer();
                // The surface view gets the new player at once, so it never holds the released one.
                activity.videoView.setmMediaPlayer(activity.mediaPlayer);
                activity.mediaPlayer.setLooping(true);
                activity.mediaPlayer.setDataSource(videoPath);
                activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                activity.mediaPlayer.setDisplay(holder);
                activity.mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING); //  裁剪视频周边
                // prepare is synchronous and blocks this callback until the file is ready; any
                // exception, such as from an unreadable path, is swallowed and leaves no video.
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
    }
}
