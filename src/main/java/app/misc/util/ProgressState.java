/*
 * Holds a timestamp and a finished flag, which starts false on construction.
 */
package app.misc.util;

public final class ProgressState {

    public boolean finished;
    public long timestamp;

    public ProgressState(long timestamp) {
        this.finished = false;
        this.timestamp = timestamp;
    }
}
