package seek;

import android.util.Pair;

import com.google.android.exoplayer2.C;

import com.google.android.exoplayer2.util.Util;
import seek.base.SeekMap;
import seek.base.SeekPoint;

/**
 * The arrays are stored as given, not copied, and index i of each pairs up.
 */
public final class VbrSeekMap implements com.google.android.exoplayer2.extractor.mp3.OooO00o_2 {

    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;

    public VbrSeekMap(long[] timesUs, long[] positions, long durationUs) {
        this.timesUs = timesUs;
        this.positions = positions;
        // An unset duration is derived from the last element of positions, so positions must not
        // be empty.
        this.durationUs = durationUs == C.TIME_UNSET ? C.OooO0O0(positions[positions.length - 1])
                : durationUs;
    }

    /**
     * Interpolates the block wise seek map
     *
     * @param value          The value to look up.
     * @param key            A long array representing the x value of each data point.
     * @param values         A long array representing the y values of each data point.
     * @return               The last key element and its value if {@code value} falls in the last block,
     *             otherwise {@code value} and the value interpolated between the two surrounding key elements.
     */
    public static Pair <Long, Long> interpolateSeekPoint(long value, long[] key, long[] values) {
        int tableIndex = Util.binarySearchFloor(key, value, true, true);
        long blockPosition = key[tableIndex];
        long blockBytePosition = values[tableIndex];

        // At or past the last key, the last key is returned instead of the requested value.
        if(tableIndex + 1 == key.length) {
            return Pair.create(blockPosition, blockBytePosition);
        }

        long nextBlockPosition = key[tableIndex + 1];
        long nextBlockBytePosition = values[tableIndex + 1];

        double delta;
        // Equal keys would divide by zero, so the block start is used.
        if (nextBlockPosition == blockPosition) {
            delta = 0;
        } else {
            // With keys 1000 and 2000, values 0 and 500, and value 1500, delta is 0.5 and
            // seekValue is 250. The long cast truncates.
            delta = ((double) value - blockPosition) / (nextBlockPosition - blockPosition);
        }
        long seekValue = (long) (delta * (nextBlockBytePosition - blockBytePosition))
                         + blockBytePosition;

        return Pair.create(value, seekValue);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Time is clamped to 0..durationUs. Here positions is the key array and timesUs supplies
        // the returned position.
        long tableValue = C.OooO0OO(Util.constrainValue(timeUs, 0, durationUs));
        Pair<Long, Long> seek = interpolateSeekPoint(tableValue, positions, timesUs);
        SeekPoint seekPoint =
                new SeekPoint(C.OooO0O0(seek.first), seek.second);
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getTimeUs(long position) {
        // The lookup is reversed here: timesUs is the key array and positions gives the value
        // converted to the result.
        Pair<Long, Long> seek = interpolateSeekPoint(position, timesUs, positions);
        return (C.OooO0O0(seek.second));
    }

    @Override
    public long getDataEndPosition() {
        return C.LENGTH_UNSET;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
