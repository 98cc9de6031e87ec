/*
 * Callback through which decoded Metadata objects are delivered.
 */
package metadata2;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataListener {

    void onMetadata(Metadata metadata);

}
