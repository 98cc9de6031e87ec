/*
 * Maps six attribute names to int IDs that share the high bytes 0x7f04 and run one apart from
 * 0x7f040330 to 0x7f040335.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$attr {
    public static final int mbridge_click = 0x7f040330;

    public static final int mbridge_data = 0x7f040331;

    public static final int mbridge_effect = 0x7f040332;

    public static final int mbridge_effect_strategy = 0x7f040333;

    public static final int mbridge_report = 0x7f040334;

    public static final int mbridge_strategy = 0x7f040335;
}
