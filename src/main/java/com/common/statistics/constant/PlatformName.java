/*
 * Numbers ad networks with int codes from -2 to 16 and maps each code to a display string through
 * getName. getName tests the code against each constant in turn and returns the string decoded for
 * the matching branch. Any code outside that range falls through to a final default string, so
 * getName never returns null on its own account.
 */
package com.common.statistics.constant;

import strings.StringDecryptor;

public class PlatformName {
    /**
     * backfill
     */
    public static final int BACK_FILL = -2;
    /**
     * custom
     */
    public static final int CUSTOM = -1;
    /**
     * admob
     */
    public static final int ADMOB = 0;
    /**
     * Codes run without gaps from BACK_FILL at -2 to PUB_MATIC at 16; a new network needs both a
     * constant and a branch in getName, or getName returns the default string for it.
     */
    public static final int FACEBOOK = 1;
    public static final int FLURRY = 2;
    public static final int MOBFOX = 3;
    public static final int IRONSOURCE = 4;
    public static final int SMAATO = 5;
    public static final int ADCOLONY = 6;
    public static final int VERIZON_MEDIA = 7;
    /**
     * mopub
     */
    public static final int MOPUB = 8;
    /**
     * max
     */
    public static final int MAX = 9;
    public static final int UNITY = 10;
    public static final int MINTEGRAL = 11;
    public static final int PANGLE = 12;
    public static final int INMOBI = 13;
    public static final int VUNGLE = 14;
    public static final int MOBILE_FUSE = 15;
    public static final int PUB_MATIC = 16;

    /**
     * Example: getName(9) fails the eleven tests from BACK_FILL through MOPUB, matches MAX on the
     * twelfth and returns that branch's string; getName(17) or getName(-3) fail every test and
     * return the fallback.
     */
    public static String getName(int platformName) {
        if (platformName == BACK_FILL) {
            return StringDecryptor.decrypt(-86194701477901L);
        } else if (platformName == CUSTOM) {
            return StringDecryptor.decrypt(-86233356183565L);
        } else if (platformName == ADMOB) {
            return StringDecryptor.decrypt(-86263420954637L);
        } else if (platformName == FACEBOOK) {
            return StringDecryptor.decrypt(-86289190758413L);
        } else if (platformName == FLURRY) {
            return StringDecryptor.decrypt(-86327845464077L);
        } else if (platformName == MOBFOX) {
            return StringDecryptor.decrypt(-86357910235149L);
        } else if (platformName == IRONSOURCE) {
            return StringDecryptor.decrypt(-86387975006221L);
        } else if (platformName == SMAATO) {
            return StringDecryptor.decrypt(-86435219646477L);
        } else if (platformName == ADCOLONY) {
            return StringDecryptor.decrypt(-86465284417549L);
        } else if (platformName == VERIZON_MEDIA) {
            return StringDecryptor.decrypt(-86503939123213L);
        } else if (platformName == MOPUB) {
            return StringDecryptor.decrypt(-86564068665357L);
        } else if (platformName == MAX) {
            return StringDecryptor.decrypt(-86589838469133L);
        } else if (platformName == UNITY) {
            return StringDecryptor.decrypt(-86607018338317L);
        } else if (platformName == MINTEGRAL) {
            return StringDecryptor.decrypt(-86632788142093L);
        } else if (platformName == PANGLE) {
            return StringDecryptor.decrypt(-86675737815053L);
        } else if (platformName == INMOBI) {
            return StringDecryptor.decrypt(-86705802586125L);
        } else if (platformName == VUNGLE) {
            return StringDecryptor.decrypt(-86735867357197L);
        } else if (platformName == MOBILE_FUSE) {
            return StringDecryptor.decrypt(-86765932128269L);
        } else if (platformName == PUB_MATIC) {
            return StringDecryptor.decrypt(-86817471735821L);
        } else {
            return StringDecryptor.decrypt(-86856126441485L);
        }
    }
}
