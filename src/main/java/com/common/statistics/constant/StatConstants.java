/*
 * Shared preference file name, timing keys and millisecond durations for statistics timing.
 */
package com.common.statistics.constant;

import strings.StringDecryptor;

public class StatConstants {
    public static final String DEFAULT_SHAREPREFERENCES_FILE= StringDecryptor.decrypt(-87964228003853L);

    public static  String TARGET_TIME_8_HOUR= StringDecryptor.decrypt(-88114551859213L);
    public static  String TARGET_TIME_1_HOUR= StringDecryptor.decrypt(-88170386434061L);


    /**
     * 24*60*60 is 86400 in int arithmetic, then times 1000L widens to long, giving 86,400,000.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    public static final long HOUR_MILLIS = 60 * 60 * 1000L;

    /**
     * Not final, so these and the two TARGET_TIME strings can be reassigned at runtime;
     * TIME_8_HOUR starts at 28,800,000.
     */
    public static long TIME_1_HOUR = HOUR_MILLIS;
    public static long TIME_8_HOUR=8*HOUR_MILLIS;
}
