/*
 * Immutable start and end pair of longs; the constructor does not order them.
 */
package app.statistics;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
