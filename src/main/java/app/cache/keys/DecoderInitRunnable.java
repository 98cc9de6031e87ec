/*
 * Carries the arguments of a video-decoder-initialized event so it can be posted as a Runnable and
 * later forwarded to the listener held by an EventDispatcher. The name, initialization time and
 * duration are captured at construction and passed unchanged to onVideoDecoderInitialized.
 */
package app.cache.keys;

import com.google.android.exoplayer2.util.Util;

import app.video.VideoEventListener;

public final class DecoderInitRunnable implements Runnable {
    public final VideoEventListener.EventDispatcher listener;
    public final String decoderName;
    public final long initializedAtMs;
    public final long durationMs;

    @Override
    public final void run() {
        VideoEventListener.EventDispatcher dispatcher = listener;
        String name = decoderName;
        long initializedAt = initializedAtMs;
        long duration = durationMs;
        // The listener is read from the dispatcher when run() executes, not when the runnable is
        // built, so a null dispatcher fails only at that point.
        VideoEventListener eventListener = dispatcher.listener;
        int sdkInt = Util.SDK_INT;
        eventListener.onVideoDecoderInitialized(name, initializedAt, duration);
    }

    public DecoderInitRunnable(VideoEventListener.EventDispatcher dispatcher, String name, long initializedAt, long duration) {
        this.listener = dispatcher;
        this.decoderName = name;
        this.initializedAtMs = initializedAt;
        this.durationMs = duration;
    }
}
