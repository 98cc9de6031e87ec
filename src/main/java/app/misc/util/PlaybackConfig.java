/*
 * Holds an enabled flag and a millisecond timeout, defaulting to enabled and 1111.
 */
package app.misc.util;

public final class PlaybackConfig {

    public boolean enabled;
    public int timeoutMs;
    public PlaybackConfig() {
        this.timeoutMs = 1111;
        this.enabled = true;
    }
}
