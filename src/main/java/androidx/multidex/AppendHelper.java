/*
 * Appends prefix, the value's decimal text, then suffix, in that order.
 */
package androidx.multidex;

public final class AppendHelper {
    public static void append(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }
}
