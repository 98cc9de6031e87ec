/*
 * Maps four style and theme names to consecutive IDs, 0x7f13050d to 0x7f130510, read wherever a
 * style or theme is applied by ID.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$style {
    public static final int mbridge_common_activity_style = 0x7f13050d;

    public static final int mbridge_reward_theme = 0x7f13050e;

    public static final int mbridge_transparent_common_activity_style = 0x7f13050f;

    public static final int mbridge_transparent_theme = 0x7f130510;
}
