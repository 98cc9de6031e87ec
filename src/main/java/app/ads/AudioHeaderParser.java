/*
 * Writes and reads frame headers for a bit-packed audio stream. writeSyncHeader fills a seven-byte
 * prefix that carries a 24-bit size. parseHeader reads fields in order from a BitReader and
 * returns the sample rate, the total frame size in bytes and the samples per frame. Each read
 * depends on the earlier ones having consumed the right number of bits, so the reader must start
 * at a header.
 */
package app.ads;

import app.media.BitReader;
import app.media.ByteReader;

public final class AudioHeaderParser {
    /**
     * Indexed by the 4-bit frame-rate field; its 14 entries cover indices 0 to 13, so 14 and 15
     * never get a count.
     */
    public static final int[] SAMPLES_BY_NUMBLKSCOD = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    public static final class FrameHeader {
        public final int sampleRate;
        public final int frameSize;
        public final int sampleCount;

        public FrameHeader(int sampleRate, int frameSize, int sampleCount) {
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }

    /** Writes a 7-byte sync header carrying the given size into the buffer. */
    public static void writeSyncHeader(int size, ByteReader buffer) {
        buffer.reset(7);
        // The backing array must hold at least seven bytes after reset(7), or the writes below
        // throw.
        byte[] bytes = buffer.data;
        bytes[0] = -84;
        bytes[1] = 64;
        bytes[2] = -1;
        bytes[3] = -1;

        // Only the low 24 bits of size are kept, big-endian: 0x012345 becomes the bytes 0x01,
        // 0x23, 0x45.
        bytes[4] = (byte) ((size >> 16) & 255);
        bytes[5] = (byte) ((size >> 8) & 255);
        bytes[6] = (byte) (size & 255);
    }

    public static FrameHeader parseHeader(BitReader data) {
        int headerSize;
        int syncWord = data.readBits(16);
        int frameSize = data.readBits(16);
        // A 16-bit size of 65535 means a 24-bit size follows, which makes the header 7 bytes
        // instead of 4.
        if (frameSize == 65535) {
            frameSize = data.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // For this sync word, two more bytes are added to the total.
        if (syncWord == 44097) {
            totalSize += 2;
        }
        int bitstreamVersion = data.readBits(2);
        if (bitstreamVersion == 3) {
            // Variable-length extension of the version field.
            do {
                data.readBits(2);
            } while (data.readBit());
        }
        int sequenceCounter = data.readBits(10);
        int sampleCount = 0;
        // The 3-bit field is read only when the flag bit before it is set, and two more bits are
        // skipped only if that field is nonzero.
        if (data.readBit() && data.readBits(3) > 0) {
            data.skipBits(2);
        }
        int sampleRate = data.readBit() ? 48000 : 44100;
        int frameRateIndex = data.readBits(4);
        // At 44100 only index 13 has a count (2048); any other index leaves sampleCount at 0.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = SAMPLES_BY_NUMBLKSCOD[frameRateIndex];
        } else if (sampleRate == 48000) {
            int[] samples = SAMPLES_BY_NUMBLKSCOD;
            if (frameRateIndex < samples.length) {
                sampleCount = samples[frameRateIndex];
                // Some frame rates alternate sample counts across the sequence.
                int sequencePosition = sequenceCounter % 5;
                if (sequencePosition == 1) {
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                    }
                } else if (sequencePosition == 2) {
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                } else if (sequencePosition == 3) {
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                    }
                } else if (sequencePosition == 4 && (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11)) {
                    sampleCount++;
                }
            }
        }
        return new FrameHeader(sampleRate, totalSize, sampleCount);
    }
}
