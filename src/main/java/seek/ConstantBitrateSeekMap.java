/*
 * Seek map for constant-bitrate streams: BitrateSeekMap receives the first frame offset, data size
 * and the bitrate and frame size from AudioHeaders.SeekInfo, and time lookups delegate to its
 * timeUsAt.
 */
package seek;

import com.google.android.exoplayer2.C;

import audio.AudioHeaders;
import seek.base.BitrateSeekMap;

public final class ConstantBitrateSeekMap extends BitrateSeekMap implements com.google.android.exoplayer2.extractor.mp3.OooO00o_2 {

    public ConstantBitrateSeekMap(long firstFrameOffset, long dataSize, AudioHeaders.SeekInfo seekInfo) {
        super(firstFrameOffset, dataSize, seekInfo.bitrate, seekInfo.frameSize);
    }

    @Override
    public long getDataEndPosition() {
        return C.LENGTH_UNSET;
    }

    @Override
    public long getTimeUs(long position) {
        return timeUsAt(position);
    }
}
