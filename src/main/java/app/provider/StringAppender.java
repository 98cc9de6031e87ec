/*
 * Appends the prefix, then the StringTable entry for key, to builder.
 */
package app.provider;

import app.strings2.StringTable;

public final class StringAppender {

    public static void appendEncoded(StringBuilder builder, String prefix, long key) {
        builder.append(prefix);
        builder.append(StringTable.lookup(key));
    }
}
