/*
 * Mutable holder for a single on/off flag, set when constructed.
 */
package app.view;

@Deprecated
public final class ToggleFlag {
    public boolean enabled;

    public ToggleFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
