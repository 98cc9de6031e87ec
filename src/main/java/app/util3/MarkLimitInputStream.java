/*
 * After mark(n), bounds reads, skips and available to the n bytes after the mark, reporting end of
 * stream once they are used up. With no mark, or after reset, it passes everything through
 * unbounded.
 */
package app.util3;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MarkLimitInputStream extends FilterInputStream {
    // Bytes still readable after mark(); Integer.MIN_VALUE when no mark is set
    public int markLimit;

    public MarkLimitInputStream(@NonNull InputStream inputStream) {
        super(inputStream);
        this.markLimit = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 when the budget is spent; otherwise j, or the remaining budget if j exceeds it.
     * Example: with markLimit 5, a request for 8 becomes 5; with markLimit 0 it becomes -1.
     */
    public final long clampToLimit(long j) {
        if (this.markLimit == 0) {
            return -1L;
        }
        return (this.markLimit == Integer.MIN_VALUE || j <= ((long) this.markLimit)) ? j : this.markLimit;
    }

    public final void consume(long j) {
        // -1 is the wrapped stream's end marker, so nothing is charged against the budget.
        if (this.markLimit == Integer.MIN_VALUE || j == -1) {
            return;
        }
        this.markLimit = (int) (((long) this.markLimit) - j);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        return this.markLimit == Integer.MIN_VALUE ? super.available() : Math.min(this.markLimit, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void mark(int i) {
        super.mark(i);
        // The budget is set after the wrapped mark, so later reads are counted from this point.
        this.markLimit = i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1) {
            return -1;
        }
        int i = super.read();
        consume(1L);
        return i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void reset() throws IOException {
        super.reset();
        // Reset lifts the bound, so reads after it are unlimited until the next mark.
        this.markLimit = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long j) throws IOException {
        long jClampToLimit = clampToLimit(j);
        if (jClampToLimit == -1) {
            // skip reports an exhausted budget as 0 bytes skipped, since skip has no end-of-stream
            // value.
            return 0L;
        }
        long jSkip = super.skip(jClampToLimit);
        consume(jSkip);
        return jSkip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(@NonNull byte[] bArr, int i, int i2) throws IOException {
        // The clamped value is at most i2, so it fits in int.
        int iClampToLimit = (int) clampToLimit(i2);
        if (iClampToLimit == -1) {
            return -1;
        }
        int i3 = super.read(bArr, i, iClampToLimit);
        consume(i3);
        return i3;
    }
}
