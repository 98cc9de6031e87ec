/*
 * Holds one boolean in a public mutable field, first set by the constructor.
 */
package app.model2;

public final class FlagWrapper {
    public boolean value;

    public FlagWrapper(boolean z) {
        this.value = z;
    }
}
