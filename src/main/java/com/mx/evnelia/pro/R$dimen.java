/*
 * Eleven int ids for dimension resources, all sharing the mbridge_video_common_alertview_ prefix
 * and numbered one apart from 2131165664 to 2131165674 in name order; as static final literals
 * they are copied into any code compiled against them.
 */
package com.mx.evnelia.pro;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 2131165664;
    public static final int mbridge_video_common_alertview_button_height = 2131165665;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165666;
    public static final int mbridge_video_common_alertview_button_radius = 2131165667;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165668;
    public static final int mbridge_video_common_alertview_button_width = 2131165669;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165670;
    public static final int mbridge_video_common_alertview_content_size = 2131165671;
    /**
     * The maxwidth name sorts before minwidth because 'a' precedes 'i', which gives 2131165672
     * against 2131165673.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165672;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165673;
    public static final int mbridge_video_common_alertview_title_size = 2131165674;
}
