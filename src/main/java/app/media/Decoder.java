/*
 * Generic decoder contract: the caller dequeues an input buffer, fills and queues it, then polls
 * for output. Either dequeue may return null, and failures surface as E.
 */
package app.media;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;

public interface Decoder<I, O, E extends DecoderException> {

    void queueInputBuffer(I inputBuffer) throws E;

    @Nullable
    I dequeueInputBuffer() throws E;

    @Nullable
    O dequeueOutputBuffer() throws E;

    void flush();

    void release();

}
