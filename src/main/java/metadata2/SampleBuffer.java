/*
 * Decoder input buffer with an added public timeUs field.
 */
package metadata2;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class SampleBuffer extends DecoderInputBuffer {

    public long timeUs;

    public SampleBuffer() {
        super(1);
    }
}
