/*
 * Maps string resource names to fixed integer identifiers, one static final int per string, with
 * no methods or state to set up.
 */
package com.evtavia.fcm;

public final class R$string {
    /**
     * The 22 values climb by one from 2131886578 to 2131886599 in the order of the names, which
     * keeps each identifier unique; mbridge_cm_feedback_dialog_close_close, for example, is
     * 2131886579.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131886578;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886579;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886580;
    /**
     * The feedback dialog content entries, from fraud to sound problems, fill the contiguous block
     * 2131886581 to 2131886586.
     */
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886581;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886582;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886583;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886584;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886585;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886586;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886587;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886588;
    public static final int mbridge_cm_feedback_dialog_title = 2131886589;
    public static final int mbridge_reward_appdesc = 2131886590;
    public static final int mbridge_reward_apptitle = 2131886591;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886592;
    public static final int mbridge_reward_endcard_ad = 2131886593;
    public static final int mbridge_reward_endcard_vast_notice = 2131886594;
    public static final int mbridge_reward_heat_count_unit = 2131886595;
    public static final int mbridge_reward_install = 2131886596;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886597;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886598;
    public static final int mbridge_reward_viewed_text_str = 2131886599;
}
