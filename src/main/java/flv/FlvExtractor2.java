/*
 * Parses an FLV stream as a state machine that advances on repeated read calls. The 9-byte file
 * header decides which audio and video payload readers exist and closes track setup. After that,
 * each 11-byte tag header routes its payload to the matching reader, and the 4-byte
 * previous-tag-size that follows every tag is skipped. Script data tags supply the duration and
 * keyframe tables for a keyframe seek map; if audio or video comes first, an unseekable map is
 * sent instead. init must run before read, which asserts that output is set.
 */
package flv;

import com.applovin.exoplayer2.OooOo_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.flv.AudioTagPayloadReader;
import com.google.android.exoplayer2.extractor.flv.VideoTagPayloadReader;

import java.io.IOException;

import extractor.BidderResult;
import extractor.CacheEntry;
import extractor.DefaultExtractorInput;
import extractor.ExtractorInput;
import extractor.KeyframeSeekMap;
import extractor.SeekMap;

import util.ByteReader;
import com.google.android.exoplayer2.util.Assertions;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Facilitates the extraction of data from the FLV container format.
 */
public final class FlvExtractor2 implements Extractor {
    /**
     * Parser states for read(): the file header is read once, then the loop cycles through skip,
     * tag header and tag data until the input ends.
     */
    private static final int STATE_READING_FLV_HEADER = 1;
    private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    private static final int STATE_READING_TAG_HEADER = 3;
    private static final int STATE_READING_TAG_DATA = 4;

    // "FLV" in ASCII.
    private static final int FLV_TAG = 4607062;

    /**
     * Tag type codes from the first byte of each tag header; tags of any other type are skipped.
     */
    private static final int TAG_TYPE_AUDIO = 8;
    private static final int TAG_TYPE_VIDEO = 9;
    private static final int TAG_TYPE_SCRIPT_DATA = 18;

    /**
     * Track types passed to output.track, with the tag type used as the track id.
     */
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int TRACK_TYPE_VIDEO = 2;

    /**
     * Returned by read after each tag that a reader parsed.
     */
    private static final int RESULT_CONTINUE = 0;

    static {
        // Reads the shared instance so that its class is initialized.
        OooOo_2 instance = OooOo_2.OooO0OO;
    }

    /**
     * Four bytes cover every peek in sniff, and each peek overwrites the start of this array.
     */
    public final ByteReader tagSizeBuffer;
    public final ByteReader flvHeaderBuffer;
    public final ByteReader tagHeaderBuffer;
    /**
     * Holds one tag payload and is regrown by readTagData when a tag is larger than its array.
     */
    public final ByteReader tagDataBuffer;
    public final ScriptTagPayloadReader scriptReader;
    public int state;

    /**
     * Created in readFlvTagHeader only when the header flags announce that stream; while null,
     * tags of that type are skipped.
     */
    public VideoTagPayloadReader videoReader;
    public AudioTagPayloadReader audioReader;
    public BidderResult output;

    /**
     * Bytes to drop before the next tag header: the rest of the file header plus one
     * previous-tag-size int, or just the 4-byte previous-tag size after each tag.
     */
    public int bytesToSkip;
    public int tagType;
    public int tagDataSize;
    public long tagTimestampUs;
    /**
     * Set once any seek map has been sent, so later script tags are skipped and no second map goes
     * out.
     */
    public boolean metadataSent;
    /**
     * Cleared by a seek to zero and set by the first tag whose payload was consumed, which also
     * fixes tagTimestampOffsetUs.
     */
    public boolean timestampOffsetSet;
    public long tagTimestampOffsetUs;

    public FlvExtractor2() {
        tagSizeBuffer = new ByteReader(4);
        flvHeaderBuffer = new ByteReader(9);
        tagHeaderBuffer = new ByteReader(11);
        tagDataBuffer = new ByteReader();
        scriptReader = new ScriptTagPayloadReader();
        state = STATE_READING_FLV_HEADER;
    }

    /**
     * Each peekFully moves the peek position forward, so the calls read the 3-byte signature, then
     * a 2-byte field that must have no bit of 0xFA set, then the header size. The first
     * previous-tag size sits just past the header and must read 0; for example, a header size of 9
     * checks bytes 9 to 12.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        defaultInput.peekFully(tagSizeBuffer.data, 0, 3, false);
        tagSizeBuffer.setPosition(0);
        if (tagSizeBuffer.readUnsignedInt24() != FLV_TAG) {
            return false;
        }

        defaultInput.peekFully(tagSizeBuffer.data, 0, 2, false);
        tagSizeBuffer.setPosition(0);
        int flags = tagSizeBuffer.readUnsignedShort();
        if ((flags & 0xFA) != 0) {
            return false;
        }

        defaultInput.peekFully(tagSizeBuffer.data, 0, 4, false);
        tagSizeBuffer.setPosition(0);
        int headerSize = tagSizeBuffer.readInt();
        // Rewind the peek position before skipping past the header.
        defaultInput.peekPosition = 0;
        defaultInput.advancePeekPosition(headerSize, false);
        defaultInput.peekFully(tagSizeBuffer.data, 0, 4, false);
        tagSizeBuffer.setPosition(0);
        return tagSizeBuffer.readInt() == 0;
    }

    @Override
    public void init(BidderResult output) {
        this.output = output;
    }

    /**
     * Position zero restarts at the file header and allows timestamps to be rebased again; any
     * other position must land on a tag header, and any pending skip is dropped.
     */
    @Override
    public void seek(long position, long timeUs) {
        if (position == 0) {
            state = STATE_READING_FLV_HEADER;
            timestampOffsetSet = false;
        } else {
            state = STATE_READING_TAG_HEADER;
        }
        bytesToSkip = 0;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    /**
     * Loops through the states until a parsed tag has been handed to a reader (returns 0) or a
     * header read fails (returns -1). Skipped tags do not return, so one call can pass over many
     * of them.
     */
    @Override
    public int read(ExtractorInput input, CacheEntry cacheEntry) throws IOException {
        Assertions.checkStateNotNull(output);
        while (true) {
            switch (state) {
                case STATE_READING_FLV_HEADER:
                    if (!readFlvTagHeader(input)) {
                        return -1;
                    }
                    break;
                case STATE_SKIPPING_TO_TAG_HEADER:
                    input.skipFully(bytesToSkip);
                    bytesToSkip = 0;
                    state = STATE_READING_TAG_HEADER;
                    break;
                case STATE_READING_TAG_HEADER: {
                    boolean readResult = input.readFully(tagHeaderBuffer.data, 0, 11, true);
                    if (readResult) {
                        tagHeaderBuffer.setPosition(0);
                        // Layout: type (1 byte), data size (3), timestamp low 24 bits (3),
                        // timestamp upper byte (1), then a 3-byte stream id that is skipped.
                        // Example: low bits 100 and upper byte 0 give 100 ms, stored as 100000 µs.
                        tagType = tagHeaderBuffer.readUnsignedByte();
                        tagDataSize = tagHeaderBuffer.readUnsignedInt24();
                        tagTimestampUs = tagHeaderBuffer.readUnsignedInt24();
                        tagTimestampUs = ((long) (tagHeaderBuffer.readUnsignedByte() << 24) | tagTimestampUs) * 1000L;
                        tagHeaderBuffer.skipBytes(3);
                        state = STATE_READING_TAG_DATA;
                        break;
                    }
                    return -1;
                }
                case STATE_READING_TAG_DATA: {
                    boolean wasConsumed = true;
                    boolean wasParsed;
                    long timeUs;
                    // Before the offset is fixed, a stream with no known duration uses 0, which
                    // matches what the offset would give; when a duration is known, raw tag times
                    // are kept.
                    if (timestampOffsetSet) {
                        timeUs = tagTimestampOffsetUs + tagTimestampUs;
                    } else if (scriptReader.durationUs == -9223372036854775807L) {
                        timeUs = 0;
                    } else {
                        timeUs = tagTimestampUs;
                    }
                    // Sends an unseekable map first if no map has been sent yet, so output has one
                    // before any audio or video samples arrive.
                    if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
                        maybeOutputSeekMap();
                        wasConsumed = audioReader.consume(readTagData(input), timeUs);
                        wasParsed = true;
                    } else if (tagType == TAG_TYPE_VIDEO && videoReader != null) {
                        maybeOutputSeekMap();
                        wasConsumed = videoReader.consume(readTagData(input), timeUs);
                        wasParsed = true;
                    } else if (tagType == TAG_TYPE_SCRIPT_DATA && !metadataSent) {
                        // Script data is read only until a duration is found. Then a keyframe seek
                        // map is built from its keyframe times and file positions, and later
                        // script tags are skipped.
                        wasConsumed = scriptReader.read(readTagData(input), timeUs);
                        long durationUs = scriptReader.durationUs;
                        if (durationUs != -9223372036854775807L) {
                            output.seekMap(new KeyframeSeekMap(scriptReader.keyFrameTimesUs, scriptReader.keyFrameFilePositions, durationUs));
                            metadataSent = true;
                        }
                        wasParsed = true;
                    } else {
                        // Unhandled tags are skipped whole and count as not consumed, so they
                        // never fix the timestamp offset.
                        input.skipFully(tagDataSize);
                        wasConsumed = false;
                        wasParsed = false;
                    }
                    if (!timestampOffsetSet && wasConsumed) {
                        timestampOffsetSet = true;
                        // With no known duration, the offset is minus the first consumed tag's
                        // time, so that tag plays at 0; for example, a first tag at 5000 ms gives
                        // -5000000 µs. When a duration is known, times are left unchanged.
                        tagTimestampOffsetUs = (scriptReader.durationUs == -9223372036854775807L ? -tagTimestampUs : 0);
                    }
                    // Every tag is followed by a 4-byte previous-tag-size field, which is skipped
                    // before the next header.
                    bytesToSkip = 4;
                    state = STATE_SKIPPING_TO_TAG_HEADER;
                    if (wasParsed) {
                        return RESULT_CONTINUE;
                    }
                    break;
                }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Sends an unseekable map with an unset duration only if no map has been sent yet.
     */
    @RequiresNonNull("extractorOutput")
    public void maybeOutputSeekMap() {
        if (!metadataSent) {
            output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
            metadataSent = true;
        }
    }

    /**
     * Reuses the payload buffer, growing it to the larger of double its length and the tag size.
     * Example: a 100-byte array with a 150-byte tag grows to 200 bytes, and a 500-byte tag grows
     * it to 500. The limit is set so readers see only this payload.
     */
    public ByteReader readTagData(ExtractorInput input) throws IOException {
        if (tagDataSize > tagDataBuffer.data.length) {
            tagDataBuffer.reset(new byte[Math.max(tagDataBuffer.data.length * 2, tagDataSize)], 0);
        } else {
            tagDataBuffer.setPosition(0);
        }
        tagDataBuffer.setLimit(tagDataSize);
        input.readFully(tagDataBuffer.data, 0, tagDataSize);
        return tagDataBuffer;
    }

    /**
     * Reads the 9-byte file header: 4 bytes are skipped, then a flags byte (0x04 audio, 0x01
     * video), then the header length. The null checks keep readers from being recreated when the
     * header is read again after a seek to zero, but endTracks runs each time.
     */
    public boolean readFlvTagHeader(ExtractorInput input) throws IOException {
        boolean readResult = input.readFully(flvHeaderBuffer.data, 0, 9, true);
        if (!readResult) {
            return false;
        }
        flvHeaderBuffer.setPosition(0);
        flvHeaderBuffer.skipBytes(4);
        int flags = flvHeaderBuffer.readUnsignedByte();
        boolean hasAudio = (flags & 4) != 0;
        boolean hasVideo = (flags & 1) != 0;

        if (hasAudio && audioReader == null) {
            audioReader = new AudioTagPayloadReader(output.track(TAG_TYPE_AUDIO, TRACK_TYPE_AUDIO));
        }

        if (hasVideo && videoReader == null) {
            videoReader = new VideoTagPayloadReader(output.track(TAG_TYPE_VIDEO, TRACK_TYPE_VIDEO));
        }

        output.endTracks();
        // Example: a header length of 9 gives 0 + 4 = 4 bytes to skip.
        bytesToSkip = (flvHeaderBuffer.readInt() - 9) + 4; // Rest of the header, plus the first previous-tag-size int.
        state = STATE_SKIPPING_TO_TAG_HEADER;
        return true;
    }
}
