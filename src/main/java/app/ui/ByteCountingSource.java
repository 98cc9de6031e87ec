/*
 * Counts the bytes read through the wrapped source and, on every read, reports the running total,
 * the full length and an end flag to the owning StreamingBody's listener.
 */
package app.ui;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ByteCountingSource extends ForwardingSource {

    public final StreamingBody body;
    /**
     * A running total for the life of this source, never reset.
     */
    public long bytesRead = 0l;

    public ByteCountingSource(StreamingBody body, Source source) {
        super(source);
        this.body = body;
    }

    @Override
    public final long read(@NonNull Buffer sink, long byteCount) throws IOException {
        long bytesReadThisTime = super.read(sink, byteCount);

        // read returns -1 at end of stream, so that read adds 0. Reads of 8192 and then -1 leave
        // the total at 8192.
        this.bytesRead += (bytesReadThisTime == -1 ? 0 : bytesReadThisTime);

        // This fires on the final -1 read too, with done set to true. The total length is -1 when
        // the body's size is unknown.
        body.listener.onEvent(
                body.url,
                this.bytesRead,
                body.delegate.contentLength(),
                bytesReadThisTime == -1);
        return bytesReadThisTime;
    }
}
