/*
 * Wraps a single Bounds value, used as the quota of a LogBatch.
 */
package app.statistics;

public final class QuotaHolder {
    public final Bounds bounds;

    public QuotaHolder(Bounds bounds) {
        this.bounds = bounds;
    }
}
