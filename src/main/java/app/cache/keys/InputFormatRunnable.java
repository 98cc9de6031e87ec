/*
 * Defers a video input format change to the dispatcher's listener, carrying the new Format and the
 * DecoderReuseEvaluation from construction into run().
 */
package app.cache.keys;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import com.google.android.exoplayer2.util.Util;

import app.video.VideoEventListener;

public final class InputFormatRunnable implements Runnable {
    public final VideoEventListener.EventDispatcher listener;
    public final Format format;
    public final DecoderReuseEvaluation reuseEvaluation;

    @Override
    public final void run() {
        VideoEventListener.EventDispatcher dispatcher = listener;
        Format inputFormat = format;
        DecoderReuseEvaluation evaluation = reuseEvaluation;
        VideoEventListener eventListener = dispatcher.listener;
        int sdkInt = Util.SDK_INT;
        // onInputFormatChanging is called before onVideoInputFormatChanged, so the listener is
        // told a change is coming before it receives the format and evaluation. The second call
        // rereads dispatcher.listener instead of using the local variable.
        eventListener.onInputFormatChanging();
        dispatcher.listener.onVideoInputFormatChanged(inputFormat, evaluation);
    }

    public InputFormatRunnable(VideoEventListener.EventDispatcher dispatcher, Format inputFormat, DecoderReuseEvaluation evaluation) {
        this.listener = dispatcher;
        this.format = inputFormat;
        this.reuseEvaluation = evaluation;
    }
}
