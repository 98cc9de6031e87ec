/*
 * Handles taps on the wallpaper tabs by logging each one. A tap on tab 1, the Live page, also
 * clears that tab's first-visit dot, following the same flag rule as WallpaperPageListener, so the
 * dot goes away whether Live is reached by a tap or by a swipe. Reselecting a tab that is already
 * selected does nothing.
 */
package app.player2;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.config.PrefsManager;

import app.analytics.EventTracker;

public final class WallpaperTabListener implements OnTabSelectListener {
    public final WallpaperFragment fragment;

    @Override
    public final void onTabReselect(int position) {
    }


    @Override
    public final void onTabSelect(int position) {

        if (position == 0) {
            EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "Static", "interaction", "click");
        }

        if (position == 1) {
            if (!PrefsManager.getInstance().getBoolean("key_has_enter_live_wallpaper", false)) {
                PrefsManager.getInstance().putBoolean("key_has_enter_live_wallpaper", true);
                this.fragment.tabLayout.hideMsg(1);
            }

            // Logged on every tap of the Live tab, not just the first one.
            EventTracker.logEvent("S_WALLPAPER_LIVE_ENTER");
            EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "Dynamic", "interaction", "click");
        }

    }

    public WallpaperTabListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
