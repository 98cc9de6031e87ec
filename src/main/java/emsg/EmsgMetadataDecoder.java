/*
 * Decodes one event-message sample into Metadata holding one EventMessage, reading strings, then
 * two 64-bit numbers, then the remaining bytes as the message body.
 */
package emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

import metadata2.BaseMetadataDecoder;
import metadata2.SampleBuffer;

import playerutil.ByteReader;

public final class EmsgMetadataDecoder extends BaseMetadataDecoder {
    @Override
    public final Metadata decodeInternal(SampleBuffer inputBuffer, ByteBuffer buffer) {
        // Reads the backing array directly, and the base class guarantees the position and array
        // offset are 0, so index 0 is the first sample byte.
        ByteReader b2 = new ByteReader(buffer.array(), buffer.limit());
        // The field order is fixed: scheme URI, scheme data, duration, id, then the body.
        String schemeIdUri = b2.readString();
        Objects.requireNonNull(schemeIdUri);
        String schemaData = b2.readString();
        Objects.requireNonNull(schemaData);
        // Each 64-bit value is two 32-bit reads with the first as the high word, so high 1 and low
        // 5 give (1 << 32) | 5 = 4294967301.
        long durationMs = (b2.readUnsignedInt() << 32) | b2.readUnsignedInt();
        long id = (b2.readUnsignedInt() << 32) | b2.readUnsignedInt();
        // The body is every byte from the reader's current position to the limit, copied into a
        // new array.
        byte[] messageData = Arrays.copyOfRange(b2.data, b2.position, b2.limit);
        return new Metadata((Metadata.Entry) new EventMessage(schemeIdUri, schemaData, durationMs, id, messageData));
    }
}
