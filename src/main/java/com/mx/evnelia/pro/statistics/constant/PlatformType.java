/*
 * Numbers ad formats 0 to 6 and maps each to a name looked up from StringTable. getName tests the
 * constants in order and returns a fallback name for any other value, such as 7 or -1.
 */
package com.mx.evnelia.pro.statistics.constant;

import app.strings2.StringTable;

public class PlatformType {
    public static final int NATIVE = 0;
    public static final int BANNER = 1;
    public static final int FULL = 2;
    public static final int NATIVE_FULL = 3;
    public static final int REWARDED = 4;
    public static final int MREC = 5;
    public static final int OPEN = 6;

    public static String getName(int type) {
        if (type == NATIVE) {
            return StringTable.lookup(-15105265253246L);
        } else if (type == BANNER) {
            return StringTable.lookup(-15135330024318L);
        } else if (type == FULL) {
            return StringTable.lookup(-15165394795390L);
        } else if (type == NATIVE_FULL) {
            return StringTable.lookup(-15186869631870L);
        } else if (type == REWARDED) {
            return StringTable.lookup(-15238409239422L);
        } else if (type == MREC) {
            return StringTable.lookup(-15277063945086L);
        } else if (type == OPEN) {
            return StringTable.lookup(-15298538781566L);
        }
        return StringTable.lookup(-15320013618046L);
    }
}
