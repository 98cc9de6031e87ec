/*
 * Wraps a stream, counts the bytes returned by each read overload, and on end of stream throws
 * IOException if fewer than expectedLength bytes arrived. available reports at least the remaining
 * expected count.
 */
package app.util3;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(@NonNull InputStream inputStream, long j) {
        super(inputStream);
        this.expectedLength = j;
    }

    /**
     * i is a byte count, or negative for end of stream; counts are added, and end of stream with a
     * shortfall throws. Example: expected 100, read 80, then -1 gives "expected: 100, but read:
     * 80". Reading more than expected is not checked.
     */
    public final int countBytes(int i) throws IOException {
        if (i >= 0) {
            this.bytesRead += i;
        } else if (this.expectedLength - ((long) this.bytesRead) > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }
        return i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read() throws IOException {
        int read = super.read();
        // The single-byte read returns a byte value, so it is mapped to a count of 1, or -1 at
        // end.
        countBytes(read >= 0 ? 1 : -1);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(@NonNull byte[] bArr) throws IOException {
        // Routes through the three-argument read so the bytes are counted exactly once.
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int available() throws IOException {
        // Returns the larger of the still-expected bytes and what the wrapped stream reports, cast
        // to int.
        return (int) Math.max(this.expectedLength - ((long) this.bytesRead), this.in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(@NonNull byte[] bArr, int i, int i2) throws IOException {
        return countBytes(super.read(bArr, i, i2));
    }
}
