/*
 * Input buffer that packs several samples into one batch, up to 32 samples and 3,072,000 bytes of
 * data. append either copies a sample in and returns true, or returns false and leaves the batch
 * unchanged. The first sample sets the batch's OooOO0o field, while lastTimeUs follows the latest
 * one. The OooO0oO override also clears the sample count.
 */
package app.player;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

import com.google.android.exoplayer2.util.Assertions;

public final class BatchInputBuffer extends DecoderInputBuffer {
    public int sampleCount;
    public int maxSampleCount = 32;
    public long lastTimeUs = 0;

    public BatchInputBuffer() {
        super(2);
    }

    @Override
    public final void OooO0oO() {
        super.OooO0oO();
        this.sampleCount = 0;
    }

    public final boolean hasSamples() {
        return this.sampleCount > 0;
    }

    public final boolean append(DecoderInputBuffer decoderInputBuffer) {
        Assertions.checkArgument(!decoderInputBuffer.OooOOOO());
        Assertions.checkArgument(!decoderInputBuffer.OooO0Oo());
        Assertions.checkArgument(!decoderInputBuffer.OooO0OO(4));
        // A sample fits if the batch is empty, or it has room, matching flags and the data stays within the size limit
        boolean canAppend;
        // An empty batch accepts any sample, whatever its size.
        if (!hasSamples()) {
            canAppend = true;
        } else if (this.sampleCount < this.maxSampleCount && decoderInputBuffer.OooO0o() == OooO0o()) {
            ByteBuffer byteBuffer = decoderInputBuffer.OooOO0;
            ByteBuffer data = OooOO0;
            if (byteBuffer == null || data == null) {
                canAppend = true;
            } else {
                // Example: 3,000,000 bytes already held plus an 80,000-byte sample gives
                // 3,080,000, which is over the limit, so the sample is refused.
                canAppend = data.position() + byteBuffer.remaining() <= 3072000;
            }
        } else {
            canAppend = false;
        }
        if (!canAppend) {
            return false;
        }
        int i = this.sampleCount;
        this.sampleCount = i + 1;
        if (i == 0) {
            this.OooOO0o = decoderInputBuffer.OooOO0o;
            if (decoderInputBuffer.OooO0OO(1)) {
                this.OooO0oo = 1;
            }
        }
        if (decoderInputBuffer.OooO0o()) {
            this.OooO0oo = Integer.MIN_VALUE;
        }
        ByteBuffer byteBuffer2 = decoderInputBuffer.OooOO0;
        if (byteBuffer2 != null) {
            int iRemaining = byteBuffer2.remaining();
            OooOO0O(iRemaining);
            // put copies the source's remaining bytes after the existing data and moves the source
            // position to its limit.
            OooOO0.put(byteBuffer2);
        }
        this.lastTimeUs = decoderInputBuffer.OooOO0o;
        return true;
    }
}
