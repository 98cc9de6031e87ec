/*
 * Forty int ids for layout resources, numbered one apart from 2131558788 to 2131558827 in name
 * order; as compile-time constants they are copied into callers when those are compiled.
 */
package com.mx.evnelia.pro;

public final class R$layout {
    /**
     * The name mbridge_bt_container is also a view id in R$id, where it is 2131362701; the two
     * values differ, and each one is valid only for its own resource kind.
     */
    public static final int mbridge_bt_container = 2131558788;
    public static final int mbridge_cm_alertview = 2131558789;
    public static final int mbridge_cm_feedback_notice_layout = 2131558790;
    public static final int mbridge_cm_feedbackview = 2131558791;
    public static final int mbridge_cm_loading_layout = 2131558792;
    public static final int mbridge_interstitial_activity = 2131558793;
    public static final int mbridge_more_offer_activity = 2131558794;
    public static final int mbridge_nativex_fullbasescreen = 2131558795;
    public static final int mbridge_nativex_fullscreen_top = 2131558796;
    public static final int mbridge_nativex_mbmediaview = 2131558797;
    public static final int mbridge_nativex_playerview = 2131558798;
    public static final int mbridge_order_layout_item = 2131558799;
    /**
     * Landscape sorts before portrait, so the two list layouts are 2131558800 and 2131558801; the
     * same order holds in the other landscape and portrait pairs below.
     */
    public static final int mbridge_order_layout_list_landscape = 2131558800;
    public static final int mbridge_order_layout_list_portrait = 2131558801;
    public static final int mbridge_playercommon_player_view = 2131558802;
    public static final int mbridge_reward_activity_video_templete = 2131558803;
    /**
     * The _transparent variant comes directly after the base templete name, which starts it,
     * giving 2131558803 and 2131558804.
     */
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558804;
    public static final int mbridge_reward_clickable_cta = 2131558805;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558806;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558807;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558808;
    public static final int mbridge_reward_endcard_h5 = 2131558809;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558810;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558811;
    public static final int mbridge_reward_endcard_native_hor = 2131558812;
    public static final int mbridge_reward_endcard_native_land = 2131558813;
    public static final int mbridge_reward_endcard_vast = 2131558814;
    /**
     * The bare floor name comes first, and digits sort before 'b', so floor_302, floor_802 and
     * floor_904 fall between it and floor_bottom, at 2131558816 to 2131558818.
     */
    public static final int mbridge_reward_layer_floor = 2131558815;
    public static final int mbridge_reward_layer_floor_302 = 2131558816;
    public static final int mbridge_reward_layer_floor_802 = 2131558817;
    public static final int mbridge_reward_layer_floor_904 = 2131558818;
    public static final int mbridge_reward_layer_floor_bottom = 2131558819;
    public static final int mbridge_reward_more_offer_view = 2131558820;
    public static final int mbridge_reward_videoend_cover = 2131558821;
    public static final int mbridge_reward_videoview_item = 2131558822;
    public static final int mbridge_reward_view_tag_item = 2131558823;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558824;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558825;
    public static final int mbridge_splash_landscape = 2131558826;
    public static final int mbridge_splash_portrait = 2131558827;
}
