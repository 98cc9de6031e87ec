/*
 * Shared playback logic for a video player. Subclasses supply the primitive operations (load,
 * start, pause, stop, prepare, seek, volume) and call the dispatch methods as their engine reports
 * events. This class wraps those primitives in try/catch, keeps play and pause state, and forwards
 * events to one VideoPlayerListener. play records a request; a non-seekable player is stopped,
 * reloaded and prepared, and finishPreparing later consumes the request, seeks to the position
 * saved by pause and starts. The released flag is set by dispatchFinished. After that, most events
 * are dropped and play seeks to the end. A ProgressTicker reposts itself on the UI thread every 16
 * ms while running to report position.
 */
package io.bidmachine.rendering.internal.adform.video.player;

import android.net.Uri;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.ErrorLogger;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.utils.UiUtils;
import io.bidmachine.rendering.utils.Volume;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractVideoPlayer implements VideoPlayer {

    @Nullable
    private VideoPlayerListener listener;
    @Nullable
    private Uri sourceUri;
    /**
     * Flipped only by toggleMute from volume callbacks, not by mute or unmute directly.
     */
    private volatile boolean muted = false;
    /**
     * Set by the first play and never cleared; it decides whether errors count as playback or load
     * errors and gates restartPlayback.
     */
    private volatile boolean playStarted = false;

    /**
     * Runs every 16 ms while started.
     */
    @NonNull
    private final ProgressTicker progressTicker = new ProgressTicker(16);
    @NonNull
    private final PlaybackEventSink eventSink = new PlaybackEventRelay(this);

    /**
     * Keeps onPrepared to one call per player, even though the engine can reach the ready state
     * again after each re-prepare.
     */
    @NonNull
    private final AtomicBoolean prepared = new AtomicBoolean(false);
    /**
     * Set by play, cleared by pause, and consumed by finishPreparing, so a pause before the player
     * is ready cancels the pending start.
     */
    @NonNull
    private final AtomicBoolean playRequested = new AtomicBoolean(false);
    /**
     * Set once by dispatchFinished rather than by release; once true, the dispatch methods that
     * check it stop notifying.
     */
    @NonNull
    private final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Position saved at pause and used as the seek target when a pending play resumes after
     * preparation; it is 0 if pause was never called.
     */
    private long position;

    @Nullable
    private VideoPlayerListener getListener() {
        return listener;
    }

    @Override
    public void setListener(@Nullable VideoPlayerListener listener) {
        this.listener = listener;
        eventSink.setListener(listener);
    }

    @Override
    public void setSource(@NonNull Uri uri) {
        // sourceUri is stored only after loadSource succeeds, so the reload in applyPlayState
        // reuses the last source that loaded; a failure is reported as a load error.
        try {
            loadSource(uri);
            this.sourceUri = uri;
        } catch (Exception exception) {
            dispatchLoadThrowable(exception);
        }
    }

    @Override
    public void pause() {
        // Clearing the request first stops a later finishPreparing from starting playback after
        // this pause; any exception here is swallowed.
        try {
            playRequested.set(false);
            pausePlayer();
            position = getPosition();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void play() {
        try {
            // playStarted is set before applyPlayState, so any error from here on is reported as a
            // playback error, not a load error.
            playStarted = true;
            playRequested.set(true);
            // Example: with ExoVideoPlayer isSeekable is false, so play stops, reloads sourceUri
            // and prepares. When READY arrives, finishPreparing sees playRequested true, clears it
            // and calls applyPlayState(true, position), seeking to the paused position and
            // starting. After completion, released is true, so the seek target becomes the
            // duration.
            applyPlayState(
                    isSeekableSafely(),
                    released.get() ? getDuration() : null
            );
        } catch (Exception exception) {
            dispatchPlaybackThrowable(exception);
        }
    }

    @Override
    public void prepare() {
        try {
            preparePlayer();
        } catch (Exception exception) {
            dispatchLoadThrowable(exception);
        }
    }

    @Override
    public void restartPlayback() {
        // Only acts after play has been called and before completion was dispatched.
        if (playStarted && !released.get()) {
            pause();
            seekToSafely(getDuration());
            // Reports onStopped, not onFinished; completion is still reported only when the engine
            // ends.
            dispatchEnded();
        }
    }

    @Override
    public void unmute() {
        setVolumeSafely(1f);
    }

    @Override
    public void mute() {
        setVolumeSafely(0f);
    }

    @Override
    @CallSuper
    public void release() {
        // Clearing the listener here and in the sink means later engine callbacks reach no one,
        // and stopping the ticker ends its reposting chain.
        listener = null;
        eventSink.setListener(null);
        stopProgressTicker();
    }

    /**
     * Seeks to the given position if any, then either starts the player or reloads and prepares the source.
     */
    private void applyPlayState(boolean shouldSeek, @Nullable Long seekPosition) {
        try {
            if (seekPosition != null) {
                seekToSafely(seekPosition);
            }
            if (shouldSeek) {
                this.startPlayer();
            } else {
                this.stopPlayer();
                Uri currentSourceUri = this.sourceUri;
                if (currentSourceUri != null) {
                    loadSource(currentSourceUri);
                }
                preparePlayer();
            }
        } catch (Exception exception) {
            // dispatchThrowable chooses the load or playback path from playStarted.
            dispatchThrowable(exception);
        }
    }

    public void dispatchPlaybackError(@NonNull Error error) {
        if (!released.get()) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onPlayerError(this, error);
            }
        }
    }

    public void dispatchLoadError(@NonNull Error error) {
        if (!released.get()) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onLoadError(this, error);
            }
        }
    }

    public void dispatchPlaybackThrowable(@NonNull Throwable throwable) {
        dispatchPlaybackError(Error.create(throwable));
    }

    public void dispatchLoadThrowable(@NonNull Throwable throwable) {
        dispatchLoadError(Error.create(throwable));
    }

    public void dispatchError(@NonNull Error error) {
        // Before any play, every error is a load error; after it, every error is a playback error.
        if (playStarted) {
            dispatchPlaybackError(error);
        } else {
            dispatchLoadError(error);
        }
    }

    public void dispatchThrowable(@NonNull Throwable throwable) {
        dispatchError(Error.create(throwable));
    }

    public void dispatchPrepared() {
        // Not gated on released; the compareAndSet alone keeps it to one notification.
        if (prepared.compareAndSet(false, true)) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onPrepared(this);
            }
        }
    }

    public void dispatchStarted() {
        if (!released.get()) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onStarted(this);
            }
        }
    }

    public void dispatchEnded() {
        if (!released.get()) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onStopped(this);
            }
        }
    }

    public void dispatchFinished() {
        // getAndSet marks the player finished and notifies in one step, so onFinished fires at
        // most once.
        if (!released.getAndSet(true)) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onFinished(this);
            }
        }
    }

    public void dispatchBuffering() {
        if (!released.get()) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onBuffering(this);
            }
        }
    }

    public void dispatchProgress(long time) {
        if (!released.get()) {
            VideoPlayerListener listener = getListener();
            if (listener != null) {
                listener.onProgress(this, time);
            }
        }
    }

    public void dispatchVolume(@Volume float volume) {
        if (!released.get()) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                currentListener.onVolumeChanged(this, volume);
            }
        }
    }

    public void dispatchMuteChanged(boolean mute) {
        if (!released.get()) {
            VideoPlayerListener currentListener = getListener();
            if (currentListener != null) {
                // The muted flag is delivered through onPlayingChanged.
                currentListener.onPlayingChanged(this, mute);
            }
        }
    }

    public void finishPreparing() {
        // compareAndSet consumes the pending request, so a later ready state such as after
        // rebuffering does not restart playback; dispatchPrepared runs either way.
        if (playRequested.compareAndSet(true, false)) {
            applyPlayState(true, position);
        }
        dispatchPrepared();
    }

    public void startProgressTicker() {
        // After completion the ticker is not restarted.
        if (!released.get()) {
            progressTicker.start();
        }
    }

    public void stopProgressTicker() {
        progressTicker.stop();
    }

    public void seekToSafely(long time) {
        try {
            seekTo(time);
        } catch (Exception ignored) {
        }
    }

    public boolean isPlayingSafely() {
        try {
            return isPlaying();
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean isSeekableSafely() {
        try {
            return isSeekable();
        } catch (Exception ignored) {
            return false;
        }
    }

    public void setVolumeSafely(@Volume float volume) {
        try {
            setVolume(volume);
        } catch (Exception ignored) {
        }
    }

    public void toggleMute(@Volume float volume) {
        // Example: volume 0 while unmuted sets muted true and dispatches true; any later volume
        // callback while muted, whatever its value, flips muted back to false and dispatches
        // false. A nonzero volume while unmuted changes nothing.
        if ((volume == 0f && !muted) || muted) {
            muted = !muted;
            dispatchMuteChanged(muted);
        }
    }

    public abstract void loadSource(@NonNull Uri uri);

    public abstract void setVolume(@Volume float volume);

    @Override
    public abstract long getDuration();

    @Override
    public abstract long getPosition();

    @Override
    @NonNull
    public abstract View getView();

    abstract boolean isPlaying();

    abstract boolean isSeekable();

    abstract void startPlayer();

    abstract void pausePlayer();

    abstract void stopPlayer();

    abstract void preparePlayer();

    abstract void seekTo(long time);

    public final class ProgressTicker implements Runnable {

        private final int intervalMs;
        @NonNull
        private final AtomicBoolean running = new AtomicBoolean(false);

        public ProgressTicker(int intervalMs) {
            this.intervalMs = intervalMs;
        }

        @Override
        public void run() {
            try {
                // Once stop clears the flag, an already-posted run exits without reposting, which
                // ends the chain.
                if (!running.get()) {
                    return;
                }

                // The sink ticks only while playing, but progress is dispatched on every run.
                if (AbstractVideoPlayer.this.isPlayingSafely()) {
                    AbstractVideoPlayer.this.eventSink.tick();
                }
                dispatchProgress(getPosition());

                UiUtils.onUiThread(this, intervalMs);
            } catch (Exception e) {
                // An exception skips the repost, so the chain ends until start is called again.
                ErrorLogger.log(e);
            }
        }

        private void start() {
            // Stopping first removes any pending post, so two reposting chains never run at once.
            stop();
            running.set(true);
            UiUtils.onUiThread(this);
        }

        private void stop() {
            running.set(false);
            UiUtils.cancelOnUiThread(this);
        }
    }
}
