/*
 * Passes every call through to source; the read and skip overloads catch IOException, keep it in
 * lastError, and return -1 or 0 instead. Callers therefore see a failure as end of stream and must
 * check lastError to tell the two apart. available, close, mark, markSupported and reset still
 * propagate, and a null source fails with NullPointerException.
 */
package app.util3;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

// Read errors are stored in lastError instead of being thrown
public final class SilentInputStream extends InputStream {
    /**
     * Static, so one deque is shared by all instances; it starts empty with a capacity hint of 0.
     */
    public static final ArrayDeque pool;
    /**
     * Holds the most recent failure and is never cleared here, so it stays set after later
     * successful reads.
     */
    public IOException lastError;
    /**
     * Public and set from outside; no method checks it for null.
     */
    public InputStream source;

    static {
        // Reading this non-constant static field initializes ConfigFetcher before pool is created.
        char[] chars = ConfigFetcher.chars;
        pool = new ArrayDeque(0);
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        InputStream inputStream = this.source;
        return inputStream.available();
    }

    @Override // java.io.InputStream
    public final void close() throws IOException {
        InputStream inputStream = this.source;
        inputStream.close();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        InputStream inputStream = this.source;
        inputStream.mark(i);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        InputStream inputStream = this.source;
        return inputStream.markSupported();
    }

    @Override // java.io.InputStream
    public final int read() {
        int i;
        InputStream inputStream = this.source;
        try {
            i = inputStream.read();
        } catch (IOException e) {
            this.lastError = e;
            // -1 makes a failing read look like end of stream, so a caller's read loop stops
            // normally.
            i = -1;
        }
        return i;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr) {
        InputStream inputStream = this.source;
        try {
            // Delegates to the wrapped read(byte[]) directly rather than to the three-argument
            // overload.
            return inputStream.read(bArr);
        } catch (IOException e) {
            this.lastError = e;
            return -1;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        InputStream inputStream = this.source;
        inputStream.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long j) {
        InputStream inputStream = this.source;
        try {
            return inputStream.skip(j);
        } catch (IOException e) {
            this.lastError = e;
            // Zero on failure looks the same as a skip that moved nothing.
            return 0L;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        int i3;
        InputStream inputStream = this.source;
        try {
            i3 = inputStream.read(bArr, i, i2);
        } catch (IOException e) {
            this.lastError = e;
            // Same convention as the single-byte read: the error is kept and the call reports end
            // of stream.
            i3 = -1;
        }
        return i3;
    }
}
