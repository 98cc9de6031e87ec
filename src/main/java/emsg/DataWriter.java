/*
 * Pairs a 512-byte initial in-memory buffer with a data stream that writes primitives into it.
 */
package emsg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class DataWriter {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
    public final DataOutputStream output = new DataOutputStream(this.buffer);
}
