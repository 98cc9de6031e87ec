/*
 * Defers a first-rendered-frame notification. The render output and timestamp given at
 * construction are passed to onRenderedFirstFrame on the dispatcher's listener when run()
 * executes.
 */
package app.cache.keys;

import com.google.android.exoplayer2.util.Util;

import app.video.VideoEventListener;

public final class FirstFrameRunnable implements Runnable {
    public final VideoEventListener.EventDispatcher listener;
    /**
     * Kept as a plain Object and passed through without being inspected or cast.
     */
    public final Object output;
    public final long timestampMs;

    public FirstFrameRunnable(VideoEventListener.EventDispatcher dispatcher, Object renderOutput, long timestamp) {
        this.listener = dispatcher;
        this.output = renderOutput;
        this.timestampMs = timestamp;
    }

    @Override
    public final void run() {
        VideoEventListener.EventDispatcher dispatcher = listener;
        Object renderOutput = output;
        long timestamp = timestampMs;
        VideoEventListener eventListener = dispatcher.listener;
        int sdkInt = Util.SDK_INT;
        eventListener.onRenderedFirstFrame(renderOutput, timestamp);
    }
}
