/*
 * Wraps a single boolean in a public field that callers can change.
 */
package app.model2;

public final class FlagWrapperAlt {
    public boolean value;

    public FlagWrapperAlt(boolean z) {
        this.value = z;
    }
}
