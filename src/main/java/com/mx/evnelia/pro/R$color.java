/*
 * Maps each color resource name to a fixed int id that Android resource lookups accept in place of
 * the name. Every field is a static final int set from a literal, so Java copies the value into
 * any class compiled against it; a changed id here reaches those classes only when they are
 * compiled again. Values rise by one from field to field in alphabetical name order, from
 * 2131100254 to 2131100312, for 59 entries in all.
 */
package com.mx.evnelia.pro;

public final class R$color {
    /**
     * First id of the run, and each later field adds one: mbridge_black_66 is 2131100255, and
     * mbridge_white, 58 places further on, is 2131100254 + 58 = 2131100312.
     */
    public static final int mbridge_black = 2131100254;
    public static final int mbridge_black_66 = 2131100255;
    public static final int mbridge_black_alpha_50 = 2131100256;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100257;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100258;
    public static final int mbridge_color_999999 = 2131100259;
    public static final int mbridge_color_cc000000 = 2131100260;
    /**
     * Distinct from mbridge_white and mbridge_reward_white: each name gets its own id, whatever
     * color the resource holds, so swapping one for another changes which resource is read.
     */
    public static final int mbridge_common_white = 2131100261;
    /**
     * The eight mbridge_cpb_ names sit together, 2131100262 to 2131100269, because sorting by name
     * groups shared prefixes; a plain name such as mbridge_cpb_blue comes right before its _dark
     * variant.
     */
    public static final int mbridge_cpb_blue = 2131100262;
    public static final int mbridge_cpb_blue_dark = 2131100263;
    public static final int mbridge_cpb_green = 2131100264;
    public static final int mbridge_cpb_green_dark = 2131100265;
    public static final int mbridge_cpb_grey = 2131100266;
    public static final int mbridge_cpb_red = 2131100267;
    public static final int mbridge_cpb_red_dark = 2131100268;
    public static final int mbridge_cpb_white = 2131100269;
    public static final int mbridge_dd_grey = 2131100270;
    public static final int mbridge_ee_grey = 2131100271;
    public static final int mbridge_interstitial_black = 2131100272;
    public static final int mbridge_interstitial_white = 2131100273;
    public static final int mbridge_more_offer_list_bg = 2131100274;
    public static final int mbridge_nativex_cta_txt_nor = 2131100275;
    public static final int mbridge_nativex_cta_txt_pre = 2131100276;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100277;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100278;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100279;
    public static final int mbridge_nativex_sound_bg = 2131100280;
    public static final int mbridge_purple_200 = 2131100281;
    public static final int mbridge_purple_500 = 2131100282;
    public static final int mbridge_purple_700 = 2131100283;
    public static final int mbridge_reward_black = 2131100284;
    public static final int mbridge_reward_cta_bg = 2131100285;
    public static final int mbridge_reward_desc_textcolor = 2131100286;
    public static final int mbridge_reward_endcard_hor_bg = 2131100287;
    public static final int mbridge_reward_endcard_land_bg = 2131100288;
    public static final int mbridge_reward_endcard_line_bg = 2131100289;
    public static final int mbridge_reward_endcard_vast_bg = 2131100290;
    public static final int mbridge_reward_kiloo_background = 2131100291;
    public static final int mbridge_reward_layer_text_bg = 2131100292;
    public static final int mbridge_reward_minicard_bg = 2131100293;
    /**
     * Three separate ids, 2131100294, 2131100295 and 2131100296: the bare name sorts first, then
     * the numeric suffixes 1 and 2, and each name has its own value.
     */
    public static final int mbridge_reward_six_black_transparent = 2131100294;
    public static final int mbridge_reward_six_black_transparent1 = 2131100295;
    public static final int mbridge_reward_six_black_transparent2 = 2131100296;
    public static final int mbridge_reward_title_textcolor = 2131100297;
    public static final int mbridge_reward_white = 2131100298;
    public static final int mbridge_splash_count_time_skip_text_color = 2131100299;
    public static final int mbridge_teal_200 = 2131100300;
    public static final int mbridge_teal_700 = 2131100301;
    /**
     * Ten mbridge_video_common_alertview_ ids follow, 2131100302 to 2131100311; _default sorts
     * before _pressed within each button group because 'd' precedes 'p'.
     */
    public static final int mbridge_video_common_alertview_bg = 2131100302;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100303;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100304;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100305;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100306;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100307;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100308;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100309;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100310;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100311;
    /**
     * Last entry, sorted after every mbridge_video_ name, so it holds the highest value in the
     * class, 2131100312.
     */
    public static final int mbridge_white = 2131100312;
}
