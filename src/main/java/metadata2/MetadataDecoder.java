/*
 * Contract for turning one sample buffer into metadata, or null.
 */
package metadata2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataDecoder {
    @Nullable
    Metadata decode(SampleBuffer sampleBuffer);
}
