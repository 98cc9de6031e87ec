/*
 * Always throws UnsupportedOperationException, so it never returns despite its Void type.
 */
package app.util2;

public final class LocalPropertyReferenceKt {

    public static Void unsupported() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }
}
