/*
 * Maps eleven dimension resource names to int IDs that run one apart from 0x7f0701e0 to
 * 0x7f0701ea. Code reads them through the Android resource API to get sizes in pixels.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 0x7f0701e0;

    public static final int mbridge_video_common_alertview_button_height = 0x7f0701e1;

    public static final int mbridge_video_common_alertview_button_margintop = 0x7f0701e2;

    public static final int mbridge_video_common_alertview_button_radius = 0x7f0701e3;

    public static final int mbridge_video_common_alertview_button_textsize = 0x7f0701e4;

    public static final int mbridge_video_common_alertview_button_width = 0x7f0701e5;

    public static final int mbridge_video_common_alertview_content_margintop = 0x7f0701e6;

    public static final int mbridge_video_common_alertview_content_size = 0x7f0701e7;

    /**
     * Like its minwidth neighbour at 0x7f0701e9, this value is an ID, not a width. It becomes a
     * pixel size only once resolved, for example through getDimensionPixelSize.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f0701e8;

    public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f0701e9;

    public static final int mbridge_video_common_alertview_title_size = 0x7f0701ea;
}
