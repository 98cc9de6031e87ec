package androidx.profileinstaller;

public final class ConcatHelper {
    /**
     * Concatenation: ("n=", 42) gives "n=42".
     */
    public static String concat(String s, long value) {
        return s + value;
    }
}
