/*
 * Stores a processing offset in microseconds and a frame count. When run() executes, it hands both
 * to onVideoFrameProcessingOffset on the dispatcher's listener, so the report can be queued as a
 * Runnable.
 */
package app.cache.keys;

import com.google.android.exoplayer2.util.Util;

import app.video.VideoEventListener;

public final class ProcessingOffsetRunnable implements Runnable {
    public final VideoEventListener.EventDispatcher listener;
    public final long processingOffsetUs;
    public final int frameCount;

    @Override
    public final void run() {
        VideoEventListener.EventDispatcher dispatcher = listener;
        long offsetUs = processingOffsetUs;
        int count = frameCount;
        VideoEventListener eventListener = dispatcher.listener;
        int sdkInt = Util.SDK_INT;
        // Arguments go in the order offset then count, the reverse of DroppedFramesRunnable's
        // count then elapsed time.
        eventListener.onVideoFrameProcessingOffset(offsetUs, count);
    }

    public ProcessingOffsetRunnable(VideoEventListener.EventDispatcher dispatcher, long offsetUs, int count) {
        this.listener = dispatcher;
        this.processingOffsetUs = offsetUs;
        this.frameCount = count;
    }
}
