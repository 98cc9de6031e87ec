/*
 * Maps string resource names to int IDs that code reads through getString, or passes to text views
 * that accept a resource ID. The text itself therefore comes from the resources and not from this
 * class. All 22 values run one entry apart, from 0x7f1201f2 to 0x7f120207.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 0x7f1201f2;

    public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1201f3;

    public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1201f4;

    public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f1201f5;

    public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f1201f6;

    public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f1201f7;

    public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1201f8;

    public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f1201f9;

    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f1201fa;

    public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f1201fb;

    public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f1201fc;

    public static final int mbridge_cm_feedback_dialog_title = 0x7f1201fd;

    public static final int mbridge_reward_appdesc = 0x7f1201fe;

    public static final int mbridge_reward_apptitle = 0x7f1201ff;

    public static final int mbridge_reward_clickable_cta_btntext = 0x7f120200;

    public static final int mbridge_reward_endcard_ad = 0x7f120201;

    public static final int mbridge_reward_endcard_vast_notice = 0x7f120202;

    public static final int mbridge_reward_heat_count_unit = 0x7f120203;

    public static final int mbridge_reward_install = 0x7f120204;

    public static final int mbridge_reward_video_view_reward_time_complete = 0x7f120205;

    /**
     * The complete and left variants are two distinct IDs, 0x0205 and 0x0206. Whether either text
     * takes format arguments is set in the string resource, not here.
     */
    public static final int mbridge_reward_video_view_reward_time_left = 0x7f120206;

    public static final int mbridge_reward_viewed_text_str = 0x7f120207;
}
