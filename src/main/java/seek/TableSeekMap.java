/*
 * Seek map over two parallel arrays pairing times with byte positions at equal indices; both must
 * be sorted ascending and equally long, since each is binary-searched. Duration and data end are
 * fixed at construction.
 */
package seek;

import com.google.android.exoplayer2.util.Util;
import seek.base.SeekMap;
import seek.base.SeekPoint;

public final class TableSeekMap implements com.google.android.exoplayer2.extractor.mp3.OooO00o_2 {

    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;
    public final long dataEndPosition;

    public TableSeekMap(
            long[] timesUs, long[] positions, long durationUs, long dataEndPosition) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // The floor search returns the last time at or below timeUs, or index 0 below the first
        // entry; times {0, 1000, 2000} with timeUs 1500 give index 1, so points 1000 and 2000 are
        // returned.
        int tsIndex =
                Util.binarySearchFloor(timesUs, timeUs, true, true);
        long earlierTimeUs = timesUs[tsIndex];
        SeekPoint earlierSeekPoint =
                new SeekPoint(earlierTimeUs, positions[tsIndex]);
        // An exact hit, a time before the first entry or the last index yields one point twice.
        if (earlierTimeUs >= timeUs || tsIndex == timesUs.length - 1) {
            return new SeekMap.SeekPoints(earlierSeekPoint, earlierSeekPoint);
        } else {
            SeekPoint laterSeekPoint = new SeekPoint(timesUs[tsIndex + 1], positions[tsIndex + 1]);
            return new SeekMap.SeekPoints(earlierSeekPoint, laterSeekPoint);
        }
    }

    @Override
    public long getTimeUs(long position) {
        int psIndex =
                Util.binarySearchFloor(positions, position, true, true);
        return timesUs[psIndex];
    }

    @Override
    public long getDataEndPosition() {
        return dataEndPosition;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
