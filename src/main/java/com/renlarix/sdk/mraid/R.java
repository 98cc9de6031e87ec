package com.renlarix.sdk.mraid;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int renlarix_bounce_edge_bottom = 2130772008;
        public static final int renlarix_bounce_edge_left = 2130772009;
        public static final int renlarix_bounce_edge_right = 2130772010;
        public static final int renlarix_bounce_edge_top = 2130772011;
        public static final int renlarix_close_pulltab = 2130772012;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int renlarix_mraid_close_btn = 2131231395;
        public static final int renlarix_mraid_transparent_close_btn = 2131231396;

        private drawable() {
        }
    }

    public static final class id {
        public static final int closeBtn = 2131362262;
        public static final int mainContainer = 2131362662;

        private id() {
        }
    }

    public static final class layout {
        public static final int renlarix_splash_ad_fullscreen = 2131558845;

        private layout() {
        }
    }

    public static final class style {
        public static final int RenlaRixFullscreenActivityTranslucent = 2131952012;

        private style() {
        }
    }
}
