/*
 * Holds four style identifiers as constants, numbered consecutively from 2131952909 to 2131952912.
 */
package com.evtavia.fcm;

public final class R$style {
    public static final int mbridge_common_activity_style = 2131952909;
    public static final int mbridge_reward_theme = 2131952910;
    public static final int mbridge_transparent_common_activity_style = 2131952911;
    public static final int mbridge_transparent_theme = 2131952912;
}
