/*
 * Holds two consecutive animation resource IDs, 0x7f010026 and 0x7f010027, read by name.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010026;

    public static final int mbridge_reward_activity_stay = 0x7f010027;
}
