/*
 * Six consecutive int ids, 2130969392 to 2130969397, one per attribute name in alphabetical order.
 */
package com.mx.evnelia.pro;

public final class R$attr {
    public static final int mbridge_click = 2130969392;
    public static final int mbridge_data = 2130969393;
    public static final int mbridge_effect = 2130969394;
    public static final int mbridge_effect_strategy = 2130969395;
    public static final int mbridge_report = 2130969396;
    public static final int mbridge_strategy = 2130969397;
}
