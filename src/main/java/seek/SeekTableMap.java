package seek;

import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.Util;
import seek.base.SeekMap;
import seek.base.SeekPoint;

/**
 * timesUs and positions are parallel lists: index i of one pairs with index i of the other.
 * durationUs is not final and may be updated after construction.
 */
public final class SeekTableMap implements com.google.android.exoplayer2.extractor.mp3.OooO00o_2 {

    public final long dataEndPosition;
    public final LongArray timesUs;
    public final LongArray positions;
    public long durationUs;

    public SeekTableMap(long durationUs, long firstSamplePosition, long dataEndPosition) {
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
        timesUs = new LongArray();
        positions = new LongArray();
        // Add an entry for a seek position at the data's start.
        timesUs.add(0L);
        positions.add(firstSamplePosition);
    }

    /**
     * Returns {@code true} if the seek point is near the end of the stream. False otherwise.
     *
     * @param timeUs The seek time in microseconds.
     * @return {@code true} if it is near the end of the stream. False otherwise.
     */
    public boolean isNearEnd(long timeUs) {
        // Threshold is 100,000 µs. For example, with a last time of 5,000,000 and a timeUs of
        // 5,050,000, the difference is 50,000, so the result is true.
        return (timeUs - timesUs.get(timesUs.size() - 1) < 100_000);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int nearestForIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
        long foundTime = timesUs.get(nearestForIndex);
        SeekPoint nearestForSeekPoint = new SeekPoint(foundTime, positions.get(nearestForIndex));
        // A second point is added only when the time isn't matched exactly and a later entry
        // exists.
        if (foundTime != timeUs && nearestForIndex != timesUs.size() - 1) {
            SeekPoint nearestAfterSeekPoint =
                    new SeekPoint(timesUs.get(nearestForIndex + 1), positions.get(nearestForIndex + 1));
            return new SeekMap.SeekPoints(nearestForSeekPoint, nearestAfterSeekPoint);
        } else {
            return new SeekMap.SeekPoints(nearestForSeekPoint, nearestForSeekPoint);
        }
    }

    @Override
    public long getTimeUs(long position) {
        // Returns the time of the found entry with no interpolation between entries.
        int indexOfRightSeekPoint = Util.binarySearchFloor(positions, position, true, true);
        return timesUs.get(indexOfRightSeekPoint);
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
