/*
 * Seek map driven by a table of contents whose entry at each whole percent of duration holds a
 * value in 0..256 scaled to the data size. Seeking turns time into a percent, interpolates between
 * neighbouring entries and scales by dataSize; getTimeUs runs the same mapping backwards. Without
 * a table it is unseekable and every seek returns one fixed point.
 */
package seek;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;
import seek.base.SeekMap;
import seek.base.SeekPoint;

public final class XingSeekMap implements com.google.android.exoplayer2.extractor.mp3.OooO00o_2 {

    public final long durationUs;
    public final long dataSize;
    public final long dataStart;
    public final long dataEnd;

    public final int frameCount;

    @Nullable
    public final long[] tableOfContents;

    public XingSeekMap(
            long dataStart, int frameCount, long durationUs, long dataSize, @Nullable long[] tableOfContents) {
        this.dataStart = dataStart;
        this.frameCount = frameCount;
        this.durationUs = durationUs;
        this.tableOfContents = tableOfContents;
        this.dataSize = dataSize;
        // Unknown size keeps dataEnd at C.LENGTH_UNSET rather than adding the sentinel to
        // dataStart.
        dataEnd = dataSize != C.LENGTH_UNSET ? dataStart + dataSize : C.LENGTH_UNSET;
    }

    @Override
    public boolean isSeekable() {
        return tableOfContents != null;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint seekPoint = new SeekPoint(0, dataStart + frameCount);
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        }
        timeUs = Util.constrainValue(timeUs, 0, durationUs);
        double percent = (timeUs * 100.0) / durationUs;
        double tableValue = 0;
        if (percent <= 0) {
            tableValue = 0;
        } else if (percent >= 100) {
            tableValue = 256;
        } else {
            // E.g. durationUs 10_000_000 and timeUs 2_550_000 give percent 25.5; with entries 64
            // at 25 and 66 at 26, tableValue is 65. Index 99 interpolates towards 256.
            int prevTableIndex = (int) percent;
            Assertions.checkNotNull(tableOfContents);
            double prevPercent = tableOfContents[prevTableIndex];
            double nextPercent =
                    (prevTableIndex == 99 ? 256 : tableOfContents[prevTableIndex + 1]);
            tableValue = prevPercent + (percent - prevTableIndex) * (nextPercent - prevPercent);
        }
        // With dataSize 256_000, tableValue 65 gives 65_000, clamped to [frameCount, dataSize -
        // 1].
        long position = Util.constrainValue(
                Math.round((1d / 256) * tableValue * dataSize), frameCount, dataSize - 1);
        SeekPoint seekPoint = new SeekPoint(timeUs, dataStart + position);
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getTimeUs(long position) {
        // Same numbers reversed: relative position 65_000 gives tableValue 65, index 25, times
        // 2_500_000 to 2_600_000 and fraction 0.5, so 2_550_000.
        long metaRelativePosition = position - dataStart;
        if (isSeekable() && metaRelativePosition > frameCount) {
            Assertions.checkNotNull(tableOfContents);
            double tableValue = metaRelativePosition * 256.0 / dataSize;
            int tableIndex =
                    Util.binarySearchFloor(tableOfContents, (long) tableValue, true, true);
            long prevTimeUs = durationUs * tableIndex / 100;
            long prevTableValue = tableOfContents[tableIndex];
            long nextTimeUs = durationUs * (tableIndex + 1) / 100;
            long nextTableValue =  (tableIndex == 99 ? 256 : tableOfContents[tableIndex + 1]);
            // Equal neighbouring entries would divide by zero, so the earlier time is used.
            double interpolatedFraction =
                    prevTableValue == nextTableValue
                            ? 0
                            : (tableValue - prevTableValue) / (double) (nextTableValue - prevTableValue);
            return prevTimeUs + Math.round(interpolatedFraction * (nextTimeUs - prevTimeUs));
        }
        // Positions up to dataStart + frameCount, or any position without a table, map to 0.
        return 0;
    }

    @Override
    public long getDataEndPosition() {
        return dataEnd;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
