/*
 * Checks a sample's data buffer, then skips it or hands it to the subclass's decodeInternal.
 */
package metadata2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;
import java.util.Objects;

import playerutil.Preconditions2;

public abstract class BaseMetadataDecoder implements MetadataDecoder {
    @Override
    @Nullable
    public final Metadata decode(SampleBuffer inputBuffer) {
        ByteBuffer inputBuffer2 = inputBuffer.OooOO0;
        Objects.requireNonNull(inputBuffer2);
        // The array can be read from index 0 only if position and arrayOffset are both zero and
        // the buffer has a backing array.
        Preconditions2.checkArgument(inputBuffer2.position() == 0 && inputBuffer2.hasArray() && inputBuffer2.arrayOffset() == 0);
        // When OooO0o() returns true, null is returned without decoding.
        return inputBuffer.OooO0o() ? null : decodeInternal(inputBuffer, inputBuffer2);
    }

    @Nullable
    public abstract Metadata decodeInternal(SampleBuffer inputBuffer, ByteBuffer inputBufferData);
}
