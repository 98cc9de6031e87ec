/*
 * Shared static values: time spans in milliseconds, a SharedPreferences file name, a separator and
 * two target-time strings.
 */
package com.mx.evnelia.pro.statistics.constant;

import app.strings2.StringTable;

public class StatConstants {
    /**
     * 24 * 3600 is computed as an int, 86,400, and the trailing L makes the final multiply long,
     * giving 86,400,000.
     */
    public static final long DAY_MILLIS = 24 * 3600 * 1000L;
    public static final long HOUR_MILLIS = 3600 * 1000L;
    public static final String DEFAULT_SHAREPREFERENCES_FILE = StringTable.lookup(-15324308585342L);

    /** Ends each value of a joined stats payload (DataStatLearnBean). */
    public static final String SEPARATOR = "|";

    public static String TARGET_TIME_8_HOUR = StringTable.lookup(-15474632440702L);
    public static String TARGET_TIME_1_HOUR = StringTable.lookup(-15530467015550L);

    /**
     * Both products are computed as int and then widened: 3,600,000 and 28,800,000 stay well below
     * Integer.MAX_VALUE. Unlike the spans above, these fields are not final.
     */
    public static long TIME_1_HOUR = 1000 * 60 * 60;
    public static long TIME_8_HOUR = 1000 * 60 * 60 * 8;
}
