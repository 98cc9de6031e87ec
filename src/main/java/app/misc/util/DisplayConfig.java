/*
 * Holds a volume and a visibility flag, defaulting to 110 and visible.
 */
package app.misc.util;

public final class DisplayConfig {
    public int volume;
    public boolean visible;

    public DisplayConfig() {
        this.volume = 110;
        this.visible = true;
    }
}
