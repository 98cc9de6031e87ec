/*
 * Defines two int ids for animation resources, holding the consecutive values 2130772006 and
 * 2130772007.
 */
package com.mx.evnelia.pro;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772006;
    public static final int mbridge_reward_activity_stay = 2130772007;
}
