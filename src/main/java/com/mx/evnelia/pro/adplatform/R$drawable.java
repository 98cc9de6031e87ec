/*
 * Maps drawable resource names to int IDs for code that loads an image, shape or selector by ID
 * through the Android resource API. Every value starts with 0x7f08, the package byte 0x7f followed
 * by the type byte 0x08, and the low 16 bits index the entry, from 0x0203 up to 0x0298. There are
 * no methods or state, so the class carries only constants. Java copies these constants into each
 * class that reads them, so a value changed here affects other code only after that code is built
 * again.
 */
package com.mx.evnelia.pro.adplatform;

/**
 * Every field is public static final int and there are no other members, so reading a field needs
 * no instance.
 */
public final class R$drawable {
    /**
     * This is the first entry, 0x0203. From here the entries climb by one per field in the listed
     * order, 122 fields in all, up to mbridge_shape_btn at 0x027c.
     */
    public static final int mbridge_banner_close = 0x7f080203;

    public static final int mbridge_bottom_media_control = 0x7f080204;

    public static final int mbridge_cm_alertview_bg = 0x7f080205;

    public static final int mbridge_cm_alertview_cancel_bg = 0x7f080206;

    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080207;

    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080208;

    public static final int mbridge_cm_alertview_confirm_bg = 0x7f080209;

    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f08020a;

    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f08020b;

    public static final int mbridge_cm_backward = 0x7f08020c;

    public static final int mbridge_cm_backward_disabled = 0x7f08020d;

    public static final int mbridge_cm_backward_nor = 0x7f08020e;

    public static final int mbridge_cm_backward_selected = 0x7f08020f;

    public static final int mbridge_cm_btn_shake = 0x7f080210;

    public static final int mbridge_cm_circle_50black = 0x7f080211;

    public static final int mbridge_cm_end_animation = 0x7f080212;

    public static final int mbridge_cm_exits = 0x7f080213;

    public static final int mbridge_cm_exits_nor = 0x7f080214;

    public static final int mbridge_cm_exits_selected = 0x7f080215;

    public static final int mbridge_cm_feedback_btn_bg = 0x7f080216;

    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080217;

    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080218;

    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080219;

    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f08021a;

    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f08021b;

    public static final int mbridge_cm_forward = 0x7f08021c;

    public static final int mbridge_cm_forward_disabled = 0x7f08021d;

    public static final int mbridge_cm_forward_nor = 0x7f08021e;

    public static final int mbridge_cm_forward_selected = 0x7f08021f;

    public static final int mbridge_cm_head = 0x7f080220;

    public static final int mbridge_cm_highlight = 0x7f080221;

    public static final int mbridge_cm_progress = 0x7f080222;

    /**
     * The _drawable ending is part of the name only. Like every constant here, this is a drawable
     * ID, 0x7f080223, one entry after mbridge_cm_progress.
     */
    public static final int mbridge_cm_progress_drawable = 0x7f080223;

    public static final int mbridge_cm_progress_icon = 0x7f080224;

    public static final int mbridge_cm_refresh = 0x7f080225;

    public static final int mbridge_cm_refresh_nor = 0x7f080226;

    public static final int mbridge_cm_refresh_selected = 0x7f080227;

    public static final int mbridge_cm_tail = 0x7f080228;

    public static final int mbridge_demo_star_nor = 0x7f080229;

    public static final int mbridge_demo_star_sel = 0x7f08022a;

    public static final int mbridge_download_message_dialog_star_sel = 0x7f08022b;

    public static final int mbridge_download_message_dilaog_star_nor = 0x7f08022c;

    public static final int mbridge_finger_media_control = 0x7f08022d;

    public static final int mbridge_icon_click_circle = 0x7f08022e;

    public static final int mbridge_icon_click_hand = 0x7f08022f;

    public static final int mbridge_icon_play_bg = 0x7f080230;

    public static final int mbridge_interstitial_close = 0x7f080231;

    public static final int mbridge_interstitial_over = 0x7f080232;

    public static final int mbridge_native_bg_loading_camera = 0x7f080233;

    public static final int mbridge_nativex_close = 0x7f080234;

    public static final int mbridge_nativex_cta_land_nor = 0x7f080235;

    public static final int mbridge_nativex_cta_land_pre = 0x7f080236;

    public static final int mbridge_nativex_cta_por_nor = 0x7f080237;

    public static final int mbridge_nativex_cta_por_pre = 0x7f080238;

    public static final int mbridge_nativex_full_land_close = 0x7f080239;

    public static final int mbridge_nativex_full_protial_close = 0x7f08023a;

    public static final int mbridge_nativex_fullview_background = 0x7f08023b;

    public static final int mbridge_nativex_pause = 0x7f08023c;

    public static final int mbridge_nativex_play = 0x7f08023d;

    public static final int mbridge_nativex_play_bg = 0x7f08023e;

    public static final int mbridge_nativex_play_progress = 0x7f08023f;

    /**
     * The eight constants mbridge_nativex_sound1 to mbridge_nativex_sound8 are consecutive,
     * 0x7f080240 to 0x7f080247, in the listed order. Stepping through them by adding 1 works only
     * while that run stays unbroken, so referencing each named constant is the dependable way to
     * reach it.
     */
    public static final int mbridge_nativex_sound1 = 0x7f080240;

    public static final int mbridge_nativex_sound2 = 0x7f080241;

    public static final int mbridge_nativex_sound3 = 0x7f080242;

    public static final int mbridge_nativex_sound4 = 0x7f080243;

    public static final int mbridge_nativex_sound5 = 0x7f080244;

    public static final int mbridge_nativex_sound6 = 0x7f080245;

    public static final int mbridge_nativex_sound7 = 0x7f080246;

    public static final int mbridge_nativex_sound8 = 0x7f080247;

    public static final int mbridge_nativex_sound_animation = 0x7f080248;

    public static final int mbridge_nativex_sound_bg = 0x7f080249;

    public static final int mbridge_nativex_sound_close = 0x7f08024a;

    public static final int mbridge_nativex_sound_open = 0x7f08024b;

    public static final int mbridge_order_layout_list_bg = 0x7f08024c;

    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f08024d;

    public static final int mbridge_reward_close = 0x7f08024e;

    public static final int mbridge_reward_close_ec = 0x7f08024f;

    public static final int mbridge_reward_end_close_shape_oval = 0x7f080250;

    public static final int mbridge_reward_end_land_shape = 0x7f080251;

    public static final int mbridge_reward_end_pager_logo = 0x7f080252;

    public static final int mbridge_reward_end_shape_oval = 0x7f080253;

    public static final int mbridge_reward_flag_cn = 0x7f080254;

    public static final int mbridge_reward_flag_en = 0x7f080255;

    public static final int mbridge_reward_more_offer_default_bg = 0x7f080256;

    public static final int mbridge_reward_notice = 0x7f080257;

    public static final int mbridge_reward_popview_close = 0x7f080258;

    public static final int mbridge_reward_shape_choice = 0x7f080259;

    public static final int mbridge_reward_shape_choice_rl = 0x7f08025a;

    public static final int mbridge_reward_shape_end_pager = 0x7f08025b;

    public static final int mbridge_reward_shape_mf_selector = 0x7f08025c;

    public static final int mbridge_reward_shape_mof_like_normal = 0x7f08025d;

    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f08025e;

    public static final int mbridge_reward_shape_order = 0x7f08025f;

    public static final int mbridge_reward_shape_order_history = 0x7f080260;

    public static final int mbridge_reward_shape_progress = 0x7f080261;

    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080262;

    public static final int mbridge_reward_sound_close = 0x7f080263;

    public static final int mbridge_reward_sound_open = 0x7f080264;

    /**
     * Each language suffix from here down has one _land and one _por constant, taking adjacent
     * entries from 0x0265 to 0x0272. The two zh constants that follow carry neither suffix.
     */
    public static final int mbridge_reward_two_title_arabia_land = 0x7f080265;

    public static final int mbridge_reward_two_title_arabia_por = 0x7f080266;

    public static final int mbridge_reward_two_title_en_land = 0x7f080267;

    public static final int mbridge_reward_two_title_en_por = 0x7f080268;

    public static final int mbridge_reward_two_title_france_land = 0x7f080269;

    public static final int mbridge_reward_two_title_france_por = 0x7f08026a;

    public static final int mbridge_reward_two_title_germany_land = 0x7f08026b;

    public static final int mbridge_reward_two_title_germany_por = 0x7f08026c;

    public static final int mbridge_reward_two_title_japan_land = 0x7f08026d;

    public static final int mbridge_reward_two_title_japan_por = 0x7f08026e;

    public static final int mbridge_reward_two_title_korea_land = 0x7f08026f;

    public static final int mbridge_reward_two_title_korea_por = 0x7f080270;

    public static final int mbridge_reward_two_title_russian_land = 0x7f080271;

    public static final int mbridge_reward_two_title_russian_por = 0x7f080272;

    public static final int mbridge_reward_two_title_zh = 0x7f080273;

    public static final int mbridge_reward_two_title_zh_trad = 0x7f080274;

    public static final int mbridge_reward_user = 0x7f080275;

    public static final int mbridge_reward_vast_end_close = 0x7f080276;

    public static final int mbridge_reward_vast_end_ok = 0x7f080277;

    public static final int mbridge_reward_video_icon = 0x7f080278;

    public static final int mbridge_reward_video_progress_bg = 0x7f080279;

    public static final int mbridge_reward_video_progressbar_bg = 0x7f08027a;

    public static final int mbridge_reward_video_time_count_num_bg = 0x7f08027b;

    public static final int mbridge_shape_btn = 0x7f08027c;

    /**
     * The entry skips from 0x027c to 0x027e here. From this point on the values are no longer
     * consecutive: 0x0280, 0x0282, 0x0283 and 0x0286 follow.
     */
    public static final int mbridge_shape_line = 0x7f08027e;

    public static final int mbridge_shape_splash_corners_14 = 0x7f080280;

    public static final int mbridge_slide_hand = 0x7f080282;

    public static final int mbridge_slide_rightarrow = 0x7f080283;

    public static final int mbridge_splash_adchoice = 0x7f080286;

    /**
     * The entry jumps from 0x0286 on mbridge_splash_adchoice to 0x028c here. The low 16 bits
     * therefore say nothing about how many fields come before a constant.
     */
    public static final int mbridge_splash_button_bg_gray = 0x7f08028c;

    public static final int mbridge_splash_button_bg_gray_55 = 0x7f08028d;

    public static final int mbridge_splash_button_bg_green = 0x7f08028e;

    public static final int mbridge_splash_close_bg = 0x7f08028f;

    public static final int mbridge_splash_notice = 0x7f080291;

    /**
     * Another jump, from 0x0291 to 0x0296. The three star constants that close the class then run
     * 0x0296, 0x0297 and 0x0298.
     */
    public static final int mbridge_video_common_full_star = 0x7f080296;

    public static final int mbridge_video_common_full_while_star = 0x7f080297;

    /**
     * Its entry, 0x0298, equals the entry of the last constant in the color class. Only the type
     * byte, 0x08 here and 0x06 there, keeps 0x7f080298 and 0x7f060298 distinct, so a constant must
     * go to the API that matches its class.
     */
    public static final int mbridge_video_common_half_star = 0x7f080298;
}
