package androidx.profileinstaller;

public final class OooO0O0_2 {
    /**
     * Concatenation: ("n=", 42) gives "n=42".
     */
    public static String OooO00o(String s, long value) {
        return s + value;
    }
}
