package androidx.multidex;

public final class OooO0O0_2 {
    /**
     * Appends in order: ("t=", 5, "ms") adds "t=5ms".
     */
    public static void OooO00o(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }
}
