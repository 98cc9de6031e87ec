/*
 * Maps layout resource names to int IDs used when inflating a view tree or setting an activity's
 * content, for example through LayoutInflater.inflate or setContentView. The 38 values share the
 * high bytes 0x7f0d and run one entry apart from 0x0184 to 0x01a9 in the listed order.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$layout {
    /**
     * The id class has a view ID with the same name (0x7f0a038d). Pass this value, 0x7f0d0184,
     * only where a layout is expected.
     */
    public static final int mbridge_bt_container = 0x7f0d0184;

    public static final int mbridge_cm_alertview = 0x7f0d0185;

    public static final int mbridge_cm_feedback_notice_layout = 0x7f0d0186;

    public static final int mbridge_cm_feedbackview = 0x7f0d0187;

    public static final int mbridge_cm_loading_layout = 0x7f0d0188;

    public static final int mbridge_interstitial_activity = 0x7f0d0189;

    public static final int mbridge_more_offer_activity = 0x7f0d018a;

    public static final int mbridge_nativex_fullbasescreen = 0x7f0d018b;

    public static final int mbridge_nativex_fullscreen_top = 0x7f0d018c;

    public static final int mbridge_nativex_mbmediaview = 0x7f0d018d;

    public static final int mbridge_nativex_playerview = 0x7f0d018e;

    public static final int mbridge_order_layout_item = 0x7f0d018f;

    /**
     * The landscape and portrait variants are separate layouts with adjacent IDs, 0x0190 and
     * 0x0191. Which one gets inflated depends on which constant the caller passes.
     */
    public static final int mbridge_order_layout_list_landscape = 0x7f0d0190;

    public static final int mbridge_order_layout_list_portrait = 0x7f0d0191;

    public static final int mbridge_playercommon_player_view = 0x7f0d0192;

    public static final int mbridge_reward_activity_video_templete = 0x7f0d0193;

    public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d0194;

    public static final int mbridge_reward_clickable_cta = 0x7f0d0195;

    public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0196;

    public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0197;

    public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0198;

    public static final int mbridge_reward_endcard_h5 = 0x7f0d0199;

    public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d019a;

    public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d019b;

    public static final int mbridge_reward_endcard_native_hor = 0x7f0d019c;

    public static final int mbridge_reward_endcard_native_land = 0x7f0d019d;

    public static final int mbridge_reward_endcard_vast = 0x7f0d019e;

    public static final int mbridge_reward_layer_floor = 0x7f0d019f;

    /**
     * The numeric endings 302, 802 and 904 are part of the names only. The IDs are 0x01a0, 0x01a1
     * and 0x01a2, one after another following the plain floor layout at 0x019f.
     */
    public static final int mbridge_reward_layer_floor_302 = 0x7f0d01a0;

    public static final int mbridge_reward_layer_floor_802 = 0x7f0d01a1;

    public static final int mbridge_reward_layer_floor_904 = 0x7f0d01a2;

    public static final int mbridge_reward_layer_floor_bottom = 0x7f0d01a3;

    public static final int mbridge_reward_more_offer_view = 0x7f0d01a4;

    public static final int mbridge_reward_videoend_cover = 0x7f0d01a5;

    public static final int mbridge_reward_videoview_item = 0x7f0d01a6;

    public static final int mbridge_reward_view_tag_item = 0x7f0d01a7;

    public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d01a8;

    public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d01a9;
}
