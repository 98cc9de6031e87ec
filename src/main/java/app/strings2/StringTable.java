package app.strings2;

import app.codeless.StringDecoder;

public final class StringTable {

    // Entries resolved through StringDecoder by lookup key
    public static final String[] table = new String[3];

    static {
        table[0] = "";
        table[1] = "";
        table[2] = "";
    }

    public static String lookup(long key) {
        return StringDecoder.decode(key, table);
    }

    // get, decode and lookupStringTableEntry are the same lookup under the names other callers use.
    public static String get(long key) {
        return StringDecoder.decode(key, table);
    }

    public static String decode(long key) {
        return StringDecoder.decode(key, table);
    }

    public static String lookupStringTableEntry(long key) {
        return StringDecoder.decode(key, table);
    }

}
