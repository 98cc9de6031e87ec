/*
 * Immutable pair of long lower and upper bounds; the constructor does not compare them.
 */
package app.statistics;

public final class Bounds {
    public final long minValue;
    public final long maxValue;

    public Bounds(long minValue, long maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
