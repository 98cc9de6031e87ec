/*
 * Holds playback settings built in two steps: a Builder starts from fixed defaults plus its two
 * constructor values, callers may change its public fields, and the PlaybackConfig constructor
 * then copies them in one pass.
 */
package app.config2;

public final class PlaybackConfig {
    public int targetSize;
    public int minSize;
    public int stepCount;
    public int interval;
    public int delayMs;
    public int timeoutMs;
    public boolean autoStart;
    /**
     * These three are fixed at construction, while the fields above stay writable afterwards.
     */
    public final int maxAttempts;
    public final boolean enabled;
    public final boolean verbose;

    public PlaybackConfig(Builder builder, boolean copyMinSize) {
        targetSize = builder.targetSize;
        // When copyMinSize is false, minSize keeps the int default 0 instead of the builder's
        // value, which defaults to 1.
        if (copyMinSize) {
            minSize = builder.minSize;
        }
        stepCount = builder.stepCount;
        interval = builder.interval;
        delayMs = builder.delayMs;
        timeoutMs = builder.timeoutMs;
        autoStart = builder.autoStart;
        maxAttempts = builder.maxAttempts;
        enabled = builder.enabled;
        verbose = builder.verbose;
    }

    public static final class Builder {
        public int stepCount;
        public int minSize;
        public int delayMs;
        public int interval;
        public int timeoutMs;
        public int initialSize;
        public int targetSize;
        public boolean autoStart = true;
        public int maxAttempts = 5;
        public boolean enabled = false;
        public boolean verbose = false;

        public Builder(int init, int target) {
            initialSize = init;
            targetSize = target;
            minSize = 1;
            interval = 7;
            delayMs = 5000;
            timeoutMs = 10000;
        }
    }
}
