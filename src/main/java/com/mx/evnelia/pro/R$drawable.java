/*
 * Assigns each drawable resource name an int id that Android resource lookups accept in place of
 * the name. The 150 static final fields hold literals that rise by one in name order, from
 * 2131231235 to 2131231384, so an entry's value equals the first value plus its position in the
 * sorted list. Being compile-time constants, the values are copied into the code that uses them
 * when that code is compiled, so the numbers here and in dependent classes must come from the same
 * build.
 */
package com.mx.evnelia.pro;

public final class R$drawable {
    /**
     * Start of the run at position 0: mbridge_bottom_media_control, at position 1, is 2131231235 +
     * 1 = 2131231236.
     */
    public static final int mbridge_banner_close = 2131231235;
    public static final int mbridge_bottom_media_control = 2131231236;
    /**
     * A plain name sorts before its _nor and _pressed variants, so mbridge_cm_alertview_cancel_bg
     * (2131231238) comes directly before mbridge_cm_alertview_cancel_bg_nor (2131231239) and the
     * confirm trio follows at 2131231241 to 2131231243.
     */
    public static final int mbridge_cm_alertview_bg = 2131231237;
    public static final int mbridge_cm_alertview_cancel_bg = 2131231238;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231239;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231240;
    public static final int mbridge_cm_alertview_confirm_bg = 2131231241;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231242;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231243;
    /**
     * Four backward ids, 2131231244 to 2131231247, ordered bare, _disabled, _nor, _selected; the
     * exits, forward and refresh groups below use the same suffix order for the suffixes they
     * have.
     */
    public static final int mbridge_cm_backward = 2131231244;
    public static final int mbridge_cm_backward_disabled = 2131231245;
    public static final int mbridge_cm_backward_nor = 2131231246;
    public static final int mbridge_cm_backward_selected = 2131231247;
    public static final int mbridge_cm_btn_shake = 2131231248;
    public static final int mbridge_cm_circle_50black = 2131231249;
    public static final int mbridge_cm_end_animation = 2131231250;
    /**
     * Only three exits ids, 2131231251 to 2131231253, because this group has no _disabled name.
     */
    public static final int mbridge_cm_exits = 2131231251;
    public static final int mbridge_cm_exits_nor = 2131231252;
    public static final int mbridge_cm_exits_selected = 2131231253;
    public static final int mbridge_cm_feedback_btn_bg = 2131231254;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231255;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231256;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231257;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231258;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231259;
    /**
     * Four forward ids, 2131231260 to 2131231263, in the same suffix order as the backward set.
     */
    public static final int mbridge_cm_forward = 2131231260;
    public static final int mbridge_cm_forward_disabled = 2131231261;
    public static final int mbridge_cm_forward_nor = 2131231262;
    public static final int mbridge_cm_forward_selected = 2131231263;
    public static final int mbridge_cm_head = 2131231264;
    public static final int mbridge_cm_highlight = 2131231265;
    public static final int mbridge_cm_progress = 2131231266;
    public static final int mbridge_cm_progress_drawable = 2131231267;
    public static final int mbridge_cm_progress_icon = 2131231268;
    /**
     * Three refresh ids, 2131231269 to 2131231271, with the bare name first, like
     * mbridge_cm_exits.
     */
    public static final int mbridge_cm_refresh = 2131231269;
    public static final int mbridge_cm_refresh_nor = 2131231270;
    public static final int mbridge_cm_refresh_selected = 2131231271;
    public static final int mbridge_cm_tail = 2131231272;
    /**
     * The _nor name sorts before _sel because 'n' precedes 's', so the two star ids are 2131231273
     * and 2131231274.
     */
    public static final int mbridge_demo_star_nor = 2131231273;
    public static final int mbridge_demo_star_sel = 2131231274;
    public static final int mbridge_download_message_dialog_star_sel = 2131231275;
    public static final int mbridge_download_message_dilaog_star_nor = 2131231276;
    public static final int mbridge_finger_media_control = 2131231277;
    public static final int mbridge_icon_click_circle = 2131231278;
    public static final int mbridge_icon_click_hand = 2131231279;
    public static final int mbridge_icon_play_bg = 2131231280;
    public static final int mbridge_interstitial_close = 2131231281;
    public static final int mbridge_interstitial_over = 2131231282;
    public static final int mbridge_native_bg_loading_camera = 2131231283;
    public static final int mbridge_nativex_close = 2131231284;
    /**
     * Landscape and portrait call-to-action ids come in _nor/_pre pairs, land before por, covering
     * 2131231285 to 2131231288.
     */
    public static final int mbridge_nativex_cta_land_nor = 2131231285;
    public static final int mbridge_nativex_cta_land_pre = 2131231286;
    public static final int mbridge_nativex_cta_por_nor = 2131231287;
    public static final int mbridge_nativex_cta_por_pre = 2131231288;
    public static final int mbridge_nativex_full_land_close = 2131231289;
    public static final int mbridge_nativex_full_protial_close = 2131231290;
    public static final int mbridge_nativex_fullview_background = 2131231291;
    public static final int mbridge_nativex_pause = 2131231292;
    public static final int mbridge_nativex_play = 2131231293;
    public static final int mbridge_nativex_play_bg = 2131231294;
    public static final int mbridge_nativex_play_progress = 2131231295;
    /**
     * Eight numbered ids run from mbridge_nativex_sound1 at 2131231296 to mbridge_nativex_sound8
     * at 2131231303, so soundN equals 2131231295 + N; that sum holds only because the eight are
     * adjacent in name order, not because any code links them.
     */
    public static final int mbridge_nativex_sound1 = 2131231296;
    public static final int mbridge_nativex_sound2 = 2131231297;
    public static final int mbridge_nativex_sound3 = 2131231298;
    public static final int mbridge_nativex_sound4 = 2131231299;
    public static final int mbridge_nativex_sound5 = 2131231300;
    public static final int mbridge_nativex_sound6 = 2131231301;
    public static final int mbridge_nativex_sound7 = 2131231302;
    public static final int mbridge_nativex_sound8 = 2131231303;
    /**
     * These four come after sound8 because digits sort before '_' in character order, so
     * mbridge_nativex_sound_animation takes 2131231304.
     */
    public static final int mbridge_nativex_sound_animation = 2131231304;
    public static final int mbridge_nativex_sound_bg = 2131231305;
    public static final int mbridge_nativex_sound_close = 2131231306;
    public static final int mbridge_nativex_sound_open = 2131231307;
    public static final int mbridge_order_layout_list_bg = 2131231308;
    /**
     * Start of the 46 mbridge_reward_ ids, 2131231309 to 2131231354; each later entry is this
     * value plus its offset within the group.
     */
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231309;
    public static final int mbridge_reward_close = 2131231310;
    public static final int mbridge_reward_close_ec = 2131231311;
    public static final int mbridge_reward_end_close_shape_oval = 2131231312;
    public static final int mbridge_reward_end_land_shape = 2131231313;
    public static final int mbridge_reward_end_pager_logo = 2131231314;
    public static final int mbridge_reward_end_shape_oval = 2131231315;
    /**
     * The cn flag sorts before en, giving 2131231316 and 2131231317.
     */
    public static final int mbridge_reward_flag_cn = 2131231316;
    public static final int mbridge_reward_flag_en = 2131231317;
    public static final int mbridge_reward_more_offer_default_bg = 2131231318;
    public static final int mbridge_reward_notice = 2131231319;
    public static final int mbridge_reward_popview_close = 2131231320;
    public static final int mbridge_reward_shape_choice = 2131231321;
    public static final int mbridge_reward_shape_choice_rl = 2131231322;
    public static final int mbridge_reward_shape_end_pager = 2131231323;
    public static final int mbridge_reward_shape_mf_selector = 2131231324;
    public static final int mbridge_reward_shape_mof_like_normal = 2131231325;
    public static final int mbridge_reward_shape_mof_like_pressed = 2131231326;
    public static final int mbridge_reward_shape_order = 2131231327;
    public static final int mbridge_reward_shape_order_history = 2131231328;
    public static final int mbridge_reward_shape_progress = 2131231329;
    public static final int mbridge_reward_shape_videoend_buttonbg = 2131231330;
    public static final int mbridge_reward_sound_close = 2131231331;
    public static final int mbridge_reward_sound_open = 2131231332;
    /**
     * Landscape and portrait variants come in adjacent pairs, land first because 'l' precedes 'p',
     * from 2131231333 to 2131231346; the zh and zh_trad entries after them have no such pair.
     */
    public static final int mbridge_reward_two_title_arabia_land = 2131231333;
    public static final int mbridge_reward_two_title_arabia_por = 2131231334;
    public static final int mbridge_reward_two_title_en_land = 2131231335;
    public static final int mbridge_reward_two_title_en_por = 2131231336;
    public static final int mbridge_reward_two_title_france_land = 2131231337;
    public static final int mbridge_reward_two_title_france_por = 2131231338;
    public static final int mbridge_reward_two_title_germany_land = 2131231339;
    public static final int mbridge_reward_two_title_germany_por = 2131231340;
    public static final int mbridge_reward_two_title_japan_land = 2131231341;
    public static final int mbridge_reward_two_title_japan_por = 2131231342;
    public static final int mbridge_reward_two_title_korea_land = 2131231343;
    public static final int mbridge_reward_two_title_korea_por = 2131231344;
    public static final int mbridge_reward_two_title_russian_land = 2131231345;
    public static final int mbridge_reward_two_title_russian_por = 2131231346;
    public static final int mbridge_reward_two_title_zh = 2131231347;
    public static final int mbridge_reward_two_title_zh_trad = 2131231348;
    public static final int mbridge_reward_user = 2131231349;
    /**
     * The close id sorts before ok, giving 2131231350 and 2131231351.
     */
    public static final int mbridge_reward_vast_end_close = 2131231350;
    public static final int mbridge_reward_vast_end_ok = 2131231351;
    public static final int mbridge_reward_video_icon = 2131231352;
    public static final int mbridge_reward_video_progress_bg = 2131231353;
    public static final int mbridge_reward_video_progressbar_bg = 2131231354;
    public static final int mbridge_reward_video_time_count_num_bg = 2131231355;
    /**
     * Six mbridge_shape_ ids, 2131231356 to 2131231361; names are matched exactly, including any
     * digits in them.
     */
    public static final int mbridge_shape_btn = 2131231356;
    public static final int mbridge_shape_corners_bg = 2131231357;
    public static final int mbridge_shape_line = 2131231358;
    public static final int mbridge_shape_splash_circle_14 = 2131231359;
    public static final int mbridge_shape_splash_corners_14 = 2131231360;
    public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131231361;
    public static final int mbridge_slide_hand = 2131231362;
    public static final int mbridge_slide_rightarrow = 2131231363;
    /**
     * Start of the 18 mbridge_splash_ ids, 2131231364 to 2131231381, with _en before _zh in the
     * first pair.
     */
    public static final int mbridge_splash_ad_right_bottom_corner_en = 2131231364;
    public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131231365;
    public static final int mbridge_splash_adchoice = 2131231366;
    public static final int mbridge_splash_btn_arrow_right = 2131231367;
    public static final int mbridge_splash_btn_circle = 2131231368;
    public static final int mbridge_splash_btn_finger = 2131231369;
    public static final int mbridge_splash_btn_go = 2131231370;
    public static final int mbridge_splash_btn_light = 2131231371;
    /**
     * mbridge_splash_button_bg_gray_55 sorts between gray and green because gray is a prefix of it
     * and so comes first, giving 2131231372, 2131231373 and 2131231374.
     */
    public static final int mbridge_splash_button_bg_gray = 2131231372;
    public static final int mbridge_splash_button_bg_gray_55 = 2131231373;
    public static final int mbridge_splash_button_bg_green = 2131231374;
    public static final int mbridge_splash_close_bg = 2131231375;
    public static final int mbridge_splash_m_circle = 2131231376;
    public static final int mbridge_splash_notice = 2131231377;
    /**
     * The bare pop_ad name precedes pop_ad_en, a longer name with the same start, giving
     * 2131231378 and 2131231379.
     */
    public static final int mbridge_splash_pop_ad = 2131231378;
    public static final int mbridge_splash_pop_ad_en = 2131231379;
    public static final int mbridge_splash_popview_close = 2131231380;
    public static final int mbridge_splash_popview_default = 2131231381;
    /**
     * The last three ids, 2131231382 to 2131231384; full_star precedes full_while_star because 's'
     * precedes 'w'.
     */
    public static final int mbridge_video_common_full_star = 2131231382;
    public static final int mbridge_video_common_full_while_star = 2131231383;
    public static final int mbridge_video_common_half_star = 2131231384;
}
