/*
 * Decides on a retry click whether the screen-call wallpaper list may be fetched again or only
 * redrawn from stored rows, using a 30-minute window for each kind of user.
 */
package screencall.wallpaper;

import android.view.View;

import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.concurrent.TimeUnit;

import app.config.PrefsManager;

/**
 * 刷新点击监听器，带节流功能（30分钟内不重复刷新）。
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final WallpaperFragment fragment;

    public RefreshClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean userCanRefresh = true;
        // Pro users and other users are timed against separate stored keys. A missing key reads as
        // 0, so the elapsed time is huge and a refresh is allowed.
        if (UserManager.getInstance().isProUser()) {
            if (System.currentTimeMillis() - PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME_BUY", 0L) < TimeUnit.MINUTES.toMillis(30L)) {
                userCanRefresh = false;
            }
        } else if (System.currentTimeMillis() - PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME", 0L) < TimeUnit.MINUTES.toMillis(30L)) {
            userCanRefresh = false;
        }
        if (userCanRefresh) {
            fragment.refreshWallpapers();
        } else {
            fragment.setupAdapter();
        }
    }
}
