/*
 * Numbers ad networks from -2 to 16 and maps each id to a display name looked up from StringTable.
 * getName compares its argument with each constant in turn and returns the first match. Any id
 * outside that range falls through to one fallback lookup.
 */
package com.mx.evnelia.pro.statistics.constant;

import app.strings2.StringTable;

public class PlatformName {
    /**
     * The ids run from -2 to 16 with no gaps. A new network needs its own constant and its own
     * branch in getName, or getName returns the fallback name for it.
     */
    public static final int BACK_FILL = -2;
    public static final int CUSTOM = -1;
    public static final int ADMOB = 0;
    public static final int FACEBOOK = 1;
    public static final int FLURRY = 2;
    public static final int MOBFOX = 3;
    public static final int IRONSOURCE = 4;
    public static final int SMAATO = 5;
    public static final int ADCOLONY = 6;
    public static final int VERIZON_MEDIA = 7;
    public static final int MOPUB = 8;
    public static final int MAX = 9;
    public static final int UNITY = 10;
    public static final int MINTEGRAL = 11;
    public static final int PANGLE = 12;
    public static final int INMOBI = 13;
    public static final int VUNGLE = 14;
    public static final int MOBILE_FUSE = 15;
    public static final int PUB_MATIC = 16;

    /**
     * For example, getName(9) matches MAX and returns that lookup, while getName(17) matches no
     * branch and returns the fallback string at the end.
     */
    public static String getName(int name) {
        if (name == BACK_FILL) {
            return StringTable.lookup(-14439545322366L);
        } else if (name == CUSTOM) {
            return StringTable.lookup(-14478200028030L);
        } else if (name == ADMOB) {
            return StringTable.lookup(-14508264799102L);
        } else if (name == FACEBOOK) {
            return StringTable.lookup(-14534034602878L);
        } else if (name == FLURRY) {
            return StringTable.lookup(-14572689308542L);
        } else if (name == MOBFOX) {
            return StringTable.lookup(-14602754079614L);
        } else if (name == IRONSOURCE) {
            return StringTable.lookup(-14632818850686L);
        } else if (name == SMAATO) {
            return StringTable.lookup(-14680063490942L);
        } else if (name == ADCOLONY) {
            return StringTable.lookup(-14710128262014L);
        } else if (name == VERIZON_MEDIA) {
            return StringTable.lookup(-14748782967678L);
        } else if (name == MOPUB) {
            return StringTable.lookup(-14808912509822L);
        } else if (name == MAX) {
            return StringTable.lookup(-14834682313598L);
        } else if (name == UNITY) {
            return StringTable.lookup(-14851862182782L);
        } else if (name == MINTEGRAL) {
            return StringTable.lookup(-14877631986558L);
        } else if (name == PANGLE) {
            return StringTable.lookup(-14920581659518L);
        } else if (name == INMOBI) {
            return StringTable.lookup(-14950646430590L);
        } else if (name == VUNGLE) {
            return StringTable.lookup(-14980711201662L);
        } else if (name == MOBILE_FUSE) {
            return StringTable.lookup(-15010775972734L);
        } else if (name == PUB_MATIC) {
            return StringTable.lookup(-15062315580286L);
        }
        return StringTable.lookup(-15100970285950L);
    }

}
