/*
 * Appends text and extra to sb, copies all of sb into wrapper, and returns a new builder holding
 * only fallback.
 */
package util.misc;

/**
 * SB 处理辅助工具。
 */
public final class StringAppender {
    public static StringBuilder appendAndWrap(StringBuilder sb, String text, String extra, StringBuffer wrapper, String fallback) {
        sb.append(text);
        sb.append(extra);
        wrapper.append(sb.toString());
        return new StringBuilder().append(fallback);
    }
}
