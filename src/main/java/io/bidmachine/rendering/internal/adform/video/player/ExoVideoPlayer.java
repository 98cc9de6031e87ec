/*
 * Backs the base player with Media3 ExoPlayer: the constructor builds the player, registers this
 * object as its listener and attaches it to a PlayerView with controls hidden. The primitive
 * operations map one to one onto ExoPlayer calls. Player.Listener callbacks are translated into
 * base-class dispatches: READY finishes preparing, ENDED reports completion, playing changes start
 * or stop the progress ticker, and volume changes drive mute tracking.
 */
package io.bidmachine.rendering.internal.adform.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.ui.PlayerView;
import io.bidmachine.rendering.utils.Volume;

public class ExoVideoPlayer extends AbstractVideoPlayer implements Player.Listener {

    @NonNull
    @VisibleForTesting
    public final PlayerView playerView;
    @NonNull
    @VisibleForTesting
    public final ExoPlayer exoPlayer;

    public ExoVideoPlayer(@NonNull Context context) {
        exoPlayer = new ExoPlayer.Builder(context)
                .build();
        exoPlayer.addListener(this);

        playerView = new PlayerView(context);
        playerView.setPlayer(exoPlayer);
        // No on-screen controls are shown; playback is driven only through this class's methods.
        playerView.setUseController(false);
    }

    @Override
    public void release() {
        // The listener is cleared and the ticker stopped before the engine is released, so
        // callbacks raised while releasing reach no listener.
        super.release();
        exoPlayer.release();
        playerView.setPlayer(null);
    }

    @Override
    public void loadSource(@NonNull Uri source) {
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(source)
                .build();
        exoPlayer.setMediaItem(mediaItem);
    }

    @Override
    public void setVolume(@Volume float volume) {
        exoPlayer.setVolume(volume);
    }

    @Override
    public long getDuration() {
        return exoPlayer.getDuration();
    }

    @Override
    public long getPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @NonNull
    @Override
    public View getView() {
        return playerView;
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    @Override
    public boolean isSeekable() {
        // Always false, so every play goes through the stop, reload and prepare path in the base
        // class.
        return false;
    }

    @Override
    public void startPlayer() {
        exoPlayer.play();
    }

    @Override
    public void pausePlayer() {
        exoPlayer.pause();
    }

    @Override
    public void stopPlayer() {
        exoPlayer.stop();
    }

    @Override
    public void preparePlayer() {
        exoPlayer.prepare();
    }

    @Override
    public void seekTo(long time) {
        exoPlayer.seekTo(time);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            dispatchStarted();
            startProgressTicker();
        } else {
            // Any change out of playing, including a pause or the end, is reported as buffering.
            dispatchBuffering();
            stopProgressTicker();
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            // READY can arrive more than once; finishPreparing handles the repeats through its own
            // flags.
            finishPreparing();
        } else if (playbackState == Player.STATE_ENDED) {
            dispatchFinished();
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // Engine errors are routed as load or playback errors depending on whether play was
        // called.
        dispatchThrowable(error);
    }

    @Override
    public void onPositionDiscontinuity(
            @NonNull Player.PositionInfo oldPosition,
            @NonNull Player.PositionInfo newPosition,
            int reason
    ) {
        // Seeks and other jumps report the new position at once instead of waiting for the next
        // tick.
        dispatchProgress(newPosition.positionMs);
    }

    @Override
    public void onVolumeChanged(@Volume float volume) {
        // Mute state is updated before the raw volume is forwarded.
        toggleMute(volume);
        dispatchVolume(volume);
    }
}
