/*
 * Decodes one application information section from the sample bytes into AppInfoTable entries,
 * each pairing an 8-bit field of an application entry with an entry point built from a base URL
 * and a path found in its descriptors. A BitReader walks nested loops of applications, their
 * descriptors and, inside tag 2 descriptors, length-prefixed strings. Each loop sets the reader to
 * the end position computed from its own length field.
 */
package metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.common.base.OooO_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.media.util.BitReader;
import metadata2.BaseMetadataDecoder;
import metadata2.SampleBuffer;

/**
 * Decodes application information sections into {@link AppInfoTable} entries.
 */
public final class AppInfoMetadataDecoder extends BaseMetadataDecoder {

    @Override
    @Nullable
    public final Metadata decodeInternal(SampleBuffer inputBuffer, ByteBuffer buffer) {
        byte tid = buffer.get();
        // Only a first byte of 0x74 is decoded; any other value returns null before a reader is
        // built.
        if(tid != 0x74) {
            return null;
        }

        BitReader bitReader = new BitReader(buffer.array(), buffer.limit());
        bitReader.skipBits(12);
        int sectionLength = bitReader.readBits(12);
        // endByte is computed after the 12-bit length is read and leaves out the section's last 4
        // bytes, e.g. reader at byte 3 with sectionLength 100 gives endByte 99.
        int endByte = bitReader.getBytePosition() + sectionLength - 4;

        bitReader.skipBits(44);
        int descriptorsLength = bitReader.readBits(12);
        bitReader.skipBytes(descriptorsLength);

        bitReader.skipBits(16);

        List<AppInfoTable> appInfos = new ArrayList<>();

        while (bitReader.getBytePosition() < endByte) {
            bitReader.skipBits(48);
            int applicationIdentifier = bitReader.readBits(8);
            bitReader.skipBits(4);
            int infoLength = bitReader.readBits(12);
            // Each application is 48 skipped bits, the 8-bit value kept as applicationIdentifier,
            // 4 skipped bits and a 12-bit length bounding its descriptor loop.
            int infoEndPosition = bitReader.getBytePosition() + infoLength;

            String baseUrl = null;
            String initialPath = null;
            while (bitReader.getBytePosition() < infoEndPosition) {
                int scriptTag = bitReader.readBits(8);
                int scriptLength = bitReader.readBits(8);
                int scriptEndPosition = bitReader.getBytePosition() + scriptLength;
                if (scriptTag == 2) {
                    int urlBaseLength = bitReader.readBits(16);
                    bitReader.skipBits(8);
                    // Strings are read only when the 16-bit value after the tag 2 header equals 3;
                    // each is a length byte plus bytes, then a count of length-prefixed extensions
                    // that are skipped, and the last string read wins.
                    if (urlBaseLength == 3) {
                        while (bitReader.getBytePosition() < scriptEndPosition) {
                            int length = bitReader.readBits(8);
                            Charset charset = OooO_2.OooO00o;
                            byte[] bArr = new byte[length];
                            bitReader.readBytes(bArr, length);
                            String urlBase = new String(bArr, charset);

                            int boundaryExtensionCount = bitReader.readBits(8);
                            for (int boundaryExtension = 0; boundaryExtension < boundaryExtensionCount; boundaryExtension++) {
                                int boundaryExtensionLength = bitReader.readBits(8);
                                bitReader.skipBytes(boundaryExtensionLength);
                            }

                            baseUrl = urlBase;
                        }
                    }
                } else if (scriptTag == 0x15) {
                    // For tag 0x15 the whole descriptor payload is the path, decoded with the same
                    // charset.
                    Charset charset = OooO_2.OooO00o;
                    byte[] bArr = new byte[scriptLength];
                    bitReader.readBytes(bArr, scriptLength);
                    String urlPath = new String(bArr, charset);
                    initialPath = urlPath;
                }
                // positions are in bits
                bitReader.setPosition(scriptEndPosition * 8);
            }
            bitReader.setPosition(infoEndPosition * 8);

            // Both strings are needed; base "b/" and path "p" give "b/p", while an empty path
            // yields a copy of the base.
            if (baseUrl == null || initialPath == null) {
                continue;
            }

            String appEntryPoint = initialPath.length() != 0 ? baseUrl.concat(initialPath) : new String(baseUrl);
            AppInfoTable appInfo = new AppInfoTable(applicationIdentifier, appEntryPoint);
            appInfos.add(appInfo);

        }

        // No entries means null rather than an empty Metadata.
        if (appInfos.isEmpty()) {
            return null;
        }
        return new Metadata(appInfos);
    }

}
