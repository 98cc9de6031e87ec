/*
 * Holds an integer code and an enabled flag as a mutable pair; the fields are public, so direct
 * access and the getters read the same values.
 */
package app.common.util;

public class ActionParams {
    public int code;
    public boolean enabled;

    public ActionParams(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    public static ActionParams create(int code, boolean enabled) {
        return new ActionParams(code, enabled);
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
