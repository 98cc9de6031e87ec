/*
 * Numbers ad formats 0 to 6 and maps each code to a display string through getName, with one
 * default string for any other value.
 */
package com.common.statistics.constant;

import strings.StringDecryptor;

public class PlatformType {
    /**
     * NATIVE
     */
    public static final int NATIVE = 0;
    /**
     * BANNER
     */
    public static final int BANNER = 1;
    /**
     * FULL
     */
    public static final int FULL = 2;
    /**
     * NATIVE_FULL
     */
    public static final int NATIVE_FULL = 3;
    /**
     * REWARDED
     */
    public static final int REWARDED = 4;
    /**
     * MREC
     */
    public static final int MREC = 5;
    /**
     * OPEN
     */
    public static final int OPEN = 6;

    /**
     * Example: getName(3) matches NATIVE_FULL on the fourth test; getName(7) or getName(-1) fail
     * all seven tests and return the default.
     */
    public static String getName(int platformType) {
        if (platformType == NATIVE) {
            return StringDecryptor.decrypt(-88226221008909L);
        } else if (platformType == BANNER) {
            return StringDecryptor.decrypt(-88256285779981L);
        } else if (platformType == FULL) {
            return StringDecryptor.decrypt(-88286350551053L);
        } else if (platformType == NATIVE_FULL) {
            return StringDecryptor.decrypt(-88307825387533L);
        } else if (platformType == REWARDED) {
            return StringDecryptor.decrypt(-88359364995085L);
        } else if (platformType == MREC) {
            return StringDecryptor.decrypt(-88398019700749L);
        } else if (platformType == OPEN) {
            return StringDecryptor.decrypt(-88419494537229L);
        } else {
            return StringDecryptor.decrypt(-88440969373709L);
        }
    }
}
