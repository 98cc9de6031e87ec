/*
 * Mutable name paired with an on/off flag that starts out enabled.
 */
package app.view;

@Deprecated
public final class NamedFlag {
    public String name;
    public boolean enabled;

    public NamedFlag(String name) {
        this.name = name;
        this.enabled = true;
    }
}
