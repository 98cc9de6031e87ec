/*
 * Static StringBuilder helpers that join strings, append to a caller's builder, or start a builder
 * from one char.
 */
package app.util;

public final class StringBuilders {
    public static String concatWithCapacity(int cap, String path, String filename, String ext) {
        return new StringBuilder(cap).append(path).append(filename).append(ext).toString();
    }

    /**
     * Appends into the caller's builder, so the added index and tail stay in it after return.
     */
    public static String appendLongThenString(StringBuilder sb, long index, String tail) {
        sb.append(index);
        sb.append(tail);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithChar(char c) {
        return new StringBuilder().append(c);
    }
}
