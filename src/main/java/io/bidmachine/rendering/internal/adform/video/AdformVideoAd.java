/*
 * Plays a video ad element by fetching its source through the repository and handing the resulting
 * Uri to an ExoVideoPlayer, then turning player callbacks into listener and event-tracker calls.
 * load creates the player on the UI thread and starts the repository load. When the Uri arrives,
 * setPlayerUri sets the source and prepares the player, and the player's prepared callback reports
 * the ad as loaded. Each control call (skip, stop, resume, mute, unmute, destroy) is posted to the
 * UI thread. It acts on the shared player field only while that field is non-null, so calls made
 * before createPlayer or after releasePlayer do nothing.
 */
package io.bidmachine.rendering.internal.adform.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.bidmachine.rendering.internal.PlaybackController;
import io.bidmachine.rendering.internal.VolumeControl;
import io.bidmachine.rendering.internal.adform.AdformAd;
import io.bidmachine.rendering.internal.adform.AdformAdListener;
import io.bidmachine.rendering.internal.adform.video.player.ExoVideoPlayer;
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayer;
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerListener;
import io.bidmachine.rendering.internal.event.AdEventTracker;
import io.bidmachine.rendering.internal.repository.AdRepository2;
import io.bidmachine.rendering.internal.repository.ResultCallback;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.utils.UiUtils;
import io.bidmachine.rendering.utils.Volume;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdformVideoAd extends AdformAd {

    /**
     * Null until createPlayer runs on the UI thread, and null again after releasePlayer; every
     * reader copies it to a local first so a single null check covers the call.
     */
    @Nullable
    @VisibleForTesting
    public VideoPlayer player;

    public AdformVideoAd(
            @NonNull Context context,
            @NonNull AdRepository2 adRepository,
            @NonNull AdElementParams adElementParams,
            @NonNull AdformAdListener adListener,
            @NonNull AdEventTracker eventTracker
    ) {
        super(context, adRepository, adElementParams, adListener, eventTracker);
    }

    @Override
    public void load() {
        String source = getParams().getSource();
        // A null or empty source fails the load at once, before any player is created or
        // repository request made.
        if (TextUtils.isEmpty(source)) {
            getListener().onAdLoadFailed(
                    this,
                    new Error("Source is null or empty")
            );
            return;
        }
        // Player creation is posted before the repository load starts; setPlayerUri checks for
        // null, so a Uri arriving when no player exists is dropped instead of throwing.
        UiUtils.onUiThread(() -> createPlayer());
        getRepository().load(getContext(), source, new UriLoadCallback());
    }

    @Override
    public void skip() {
        // Goes through restartPlayback: pause, seek to the end and report stopped; it does nothing
        // unless play has been called and the player has not yet reported completion.
        UiUtils.onUiThread(() -> checkPlayback());
    }

    @Override
    public void stop() {
        UiUtils.onUiThread(() -> pause());
    }

    @Override
    public void resume() {
        UiUtils.onUiThread(() -> play());
    }

    @Override
    public void mute() {
        UiUtils.onUiThread(() -> mutePlayer());
    }

    @Override
    public void unmute() {
        UiUtils.onUiThread(() -> unmutePlayer());
    }

    @Override
    public void destroy() {
        // Base teardown runs first, then the player release is posted to the UI thread, where the
        // player was created.
        super.destroy();
        UiUtils.onUiThread(() -> releasePlayer());
    }

    @Nullable
    @Override
    public View getView() {
        VideoPlayer player = this.player;
        // Returns null before load has created the player and after destroy has released it.
        return player != null ? player.getView() : null;
    }

    private void releasePlayer() {
        VideoPlayer player = this.player;
        if (player != null) {
            player.release();
            this.player = null;
        }
    }

    private void createPlayer() {
        player = new ExoVideoPlayer(getContext());
        player.setListener(new PlayerEventListener());
    }

    private void play() {
        VideoPlayer player = this.player;
        if (player != null) {
            player.play();
        }
    }

    private void pause() {
        VideoPlayer player = this.player;
        if (player != null) {
            player.pause();
        }
    }

    private void checkPlayback() {
        PlaybackController player = this.player;
        if (player != null) {
            player.restartPlayback();
        }
    }

    private void mutePlayer() {
        VolumeControl player = this.player;
        if (player != null) {
            player.mute();
        }
    }

    private void unmutePlayer() {
        VolumeControl player = this.player;
        if (player != null) {
            player.unmute();
        }
    }

    /**
     * The constructor is private, so only this class creates it; repository errors go straight to
     * onAdLoadFailed without touching the player.
     */
    public final class UriLoadCallback implements ResultCallback<Uri> {

        private UriLoadCallback() {
        }

        @Override
        public void onSuccess(@NonNull Uri uri) {
            // Source and prepare calls are made on the UI thread, the same thread the ExoPlayer
            // was built on, as ExoPlayer expects its calls on its own thread.
            UiUtils.onUiThread(() -> setPlayerUri(uri));
        }

        @Override
        public void onError(@NonNull Error error) {
            getListener().onAdLoadFailed(
                    AdformVideoAd.this,
                    error
            );
        }

        private void setPlayerUri(Uri uri) {
            VideoPlayer player = AdformVideoAd.this.player;
            if (player != null) {
                player.setSource(uri);
                // prepare eventually yields STATE_READY, which reaches finishPreparing and then
                // onPrepared below, which reports the ad as loaded.
                player.prepare();
            }
        }
    }

    public final class PlayerEventListener implements VideoPlayerListener {

        /**
         * Both the player's completion callback and onPlayerError route into onFinished, so this
         * flag keeps trackFinished to a single call.
         */
        @NonNull
        private final AtomicBoolean completionNotified = new AtomicBoolean(false);

        @Override
        public void onPrepared(@NonNull VideoPlayer player) {
            // The player's dispatchPrepared fires at most once per player, so onAdLoaded is
            // reported once even if the player re-prepares.
            AdformVideoAd.this.getListener().onAdLoaded(AdformVideoAd.this);
        }

        @Override
        public void onStarted(@NonNull VideoPlayer player) {
            getEventTracker().trackStarted();
        }

        @Override
        public void onStopped(@NonNull VideoPlayer player) {
            getEventTracker().trackStopped();
        }

        @Override
        public void onFinished(@NonNull VideoPlayer player) {
            // Completion is reported only once
            if (completionNotified.compareAndSet(false, true)) {
                getEventTracker().trackFinished();
            }
        }

        @Override
        public void onPlayerError(@NonNull VideoPlayer player, @NonNull Error error) {
            AdformVideoAd.this.getListener().onAdShowFailed(AdformVideoAd.this, error);
            // A playback error also counts as completion, so trackFinished fires here unless it
            // already has.
            onFinished(player);
        }

        @Override
        public void onLoadError(@NonNull VideoPlayer player, @NonNull Error error) {
            AdformVideoAd.this.getListener().onAdLoadFailed(AdformVideoAd.this, error);
        }

        @Override
        public void onPlayingChanged(@NonNull VideoPlayer player, boolean playing) {
            AdEventTracker tracker = getEventTracker();
            if (playing) {
                tracker.trackMute();
            } else {
                tracker.trackUnmute();
            }
        }

        @Override
        public void onProgress(@NonNull VideoPlayer player, long time) {
            // The duration is read from the player on every progress call, so it follows whatever
            // the player currently reports.
            getEventTracker().trackProgress(player.getDuration(), time);
        }

        @Override
        public void onReady(@NonNull VideoPlayer player) {
            getEventTracker().trackReady();
        }

        @Override
        public void onBuffering(@NonNull VideoPlayer player) {
            getEventTracker().trackBuffering();
        }

        @Override
        public void onPaused(@NonNull VideoPlayer player) {
            getEventTracker().trackPaused();
        }

        @Override
        public void onEnded(@NonNull VideoPlayer player) {
            getEventTracker().trackEnded();
        }

        @Override
        public void onReplayed(@NonNull VideoPlayer player) {
            getEventTracker().trackReplayed();
        }

        /**
         * Raw volume levels are not tracked here; mute state reaches the tracker through
         * onPlayingChanged instead.
         */
        @Override
        public void onVolumeChanged(@NonNull VideoPlayer player, @Volume float volume) {
        }
    }
}
