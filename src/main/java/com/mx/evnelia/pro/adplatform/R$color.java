/*
 * Maps color resource names to int IDs, one public static final constant each, for code that looks
 * up a color by ID through the Android resource API. Under the Android resource ID layout each
 * value reads as 0x7fTTEEEE: 0x7f is the app's own package byte, TT is the type byte, which is
 * 0x06 for every field here, and EEEE is the entry index. The class has no state and no methods,
 * so callers only read the constants. Each constant is a compile-time constant that Java copies
 * into every class that reads it, so a changed value reaches other code only once that code is
 * built again.
 */
package com.mx.evnelia.pro.adplatform;

/**
 * Declared final so it cannot be subclassed, and every member is static, so a field is read
 * through the class name and no instance is needed.
 */
public final class R$color {
    /**
     * Worked split of the first value: 0x7f06025e gives package 0x7f, type 0x06 and entry 0x025e.
     * The entries below rise by one per field in the listed order, up to the step noted further
     * down.
     */
    public static final int mbridge_black = 0x7f06025e;

    public static final int mbridge_black_66 = 0x7f06025f;

    public static final int mbridge_black_alpha_50 = 0x7f060260;

    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060261;

    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060262;

    /**
     * Despite the digits in its name, this value is a resource ID, not a color. Passing 0x7f060263
     * straight to a method that expects an ARGB color int would paint the ID's bits, so resolve it
     * through the resource API first.
     */
    public static final int mbridge_color_999999 = 0x7f060263;

    public static final int mbridge_color_cc000000 = 0x7f060264;

    public static final int mbridge_common_white = 0x7f060265;

    public static final int mbridge_cpb_blue = 0x7f060266;

    public static final int mbridge_cpb_blue_dark = 0x7f060267;

    public static final int mbridge_cpb_green = 0x7f060268;

    public static final int mbridge_cpb_green_dark = 0x7f060269;

    public static final int mbridge_cpb_grey = 0x7f06026a;

    public static final int mbridge_cpb_red = 0x7f06026b;

    public static final int mbridge_cpb_red_dark = 0x7f06026c;

    public static final int mbridge_cpb_white = 0x7f06026d;

    public static final int mbridge_dd_grey = 0x7f06026e;

    public static final int mbridge_ee_grey = 0x7f06026f;

    public static final int mbridge_interstitial_black = 0x7f060270;

    public static final int mbridge_interstitial_white = 0x7f060271;

    public static final int mbridge_more_offer_list_bg = 0x7f060272;

    public static final int mbridge_nativex_cta_txt_nor = 0x7f060273;

    public static final int mbridge_nativex_cta_txt_pre = 0x7f060274;

    public static final int mbridge_nativex_land_cta_bg_nor = 0x7f060275;

    public static final int mbridge_nativex_por_cta_bg_nor = 0x7f060276;

    public static final int mbridge_nativex_por_cta_bg_pre = 0x7f060277;

    public static final int mbridge_nativex_sound_bg = 0x7f060278;

    public static final int mbridge_purple_200 = 0x7f060279;

    public static final int mbridge_purple_500 = 0x7f06027a;

    public static final int mbridge_purple_700 = 0x7f06027b;

    public static final int mbridge_reward_black = 0x7f06027c;

    public static final int mbridge_reward_cta_bg = 0x7f06027d;

    public static final int mbridge_reward_desc_textcolor = 0x7f06027e;

    public static final int mbridge_reward_endcard_hor_bg = 0x7f06027f;

    public static final int mbridge_reward_endcard_land_bg = 0x7f060280;

    public static final int mbridge_reward_endcard_line_bg = 0x7f060281;

    public static final int mbridge_reward_endcard_vast_bg = 0x7f060282;

    public static final int mbridge_reward_kiloo_background = 0x7f060283;

    public static final int mbridge_reward_layer_text_bg = 0x7f060284;

    public static final int mbridge_reward_minicard_bg = 0x7f060285;

    public static final int mbridge_reward_six_black_transparent = 0x7f060286;

    public static final int mbridge_reward_six_black_transparent1 = 0x7f060287;

    public static final int mbridge_reward_six_black_transparent2 = 0x7f060288;

    public static final int mbridge_reward_title_textcolor = 0x7f060289;

    public static final int mbridge_reward_white = 0x7f06028a;

    /**
     * The entry jumps from 0x028a on the field above to 0x028c here. IDs therefore cannot be
     * derived by adding an offset to a neighbour, and each one must be taken from its named
     * constant.
     */
    public static final int mbridge_teal_200 = 0x7f06028c;

    public static final int mbridge_teal_700 = 0x7f06028d;

    public static final int mbridge_video_common_alertview_bg = 0x7f06028e;

    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f06028f;

    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f060290;

    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f060291;

    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f060292;

    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f060293;

    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f060294;

    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f060295;

    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f060296;

    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f060297;

    /**
     * This is the highest entry in the class, 0x0298, so the constants span 0x025e to 0x0298.
     */
    public static final int mbridge_white = 0x7f060298;
}
