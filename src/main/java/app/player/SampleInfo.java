/*
 * Mutable holder for one sample's start time, duration and key-frame flag.
 */
package app.player;

public final class SampleInfo {
    public long durationUs;
    public boolean keyFrame;
    public long startTimeUs;
}
