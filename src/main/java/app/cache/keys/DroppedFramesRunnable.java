/*
 * Holds a dropped-frame count and an elapsed time, then forwards both to onDroppedFrames on the
 * EventDispatcher's listener when run() executes. This lets the report be handed to whatever
 * executes Runnables.
 */
package app.cache.keys;

import com.google.android.exoplayer2.util.Util;

import app.video.VideoEventListener;

public final class DroppedFramesRunnable implements Runnable {
    public final VideoEventListener.EventDispatcher listener;
    public final int droppedCount;
    public final long elapsedMs;

    public DroppedFramesRunnable(VideoEventListener.EventDispatcher dispatcher, int count, long elapsed) {
        this.listener = dispatcher;
        this.droppedCount = count;
        this.elapsedMs = elapsed;
    }

    @Override
    public final void run() {
        VideoEventListener.EventDispatcher dispatcher = listener;
        int count = droppedCount;
        long elapsed = elapsedMs;
        // A null dispatcher throws NullPointerException here, inside run() rather than at
        // construction.
        VideoEventListener eventListener = dispatcher.listener;
        int sdkInt = Util.SDK_INT;
        eventListener.onDroppedFrames(count, elapsed);
    }
}
