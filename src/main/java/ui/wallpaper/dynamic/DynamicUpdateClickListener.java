/*
 * Retry-button handler for the dynamic page, using the same rule as the static one. The pro or
 * regular stored update time decides between fetching again, once thirty minutes have passed, and
 * reloading stored rows.
 */
package ui.wallpaper.dynamic;

import android.view.View;

import app.config.PrefsManager;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.concurrent.TimeUnit;

public final class DynamicUpdateClickListener implements View.OnClickListener {
    public final
    DynamicWallpaperFragment fragment;
    public DynamicUpdateClickListener(DynamicWallpaperFragment dynamicWallpaperFragment) {
        fragment = dynamicWallpaperFragment;
    }

    @Override
    public final void onClick(View view) {
        long lastTime = UserManager.getInstance().isProUser() ? PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME_BUY", 0) : PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME", 0);
        // Example: a value stored 29 minutes ago gives false, so loadWallpapers runs; one stored
        // 30 minutes ago gives true.
        boolean isUpdate = System.currentTimeMillis() - lastTime < TimeUnit.MINUTES.toMillis(30) ? false : true;
        if (isUpdate) {
            fragment.fetchWallpapersIfEmpty();
        } else {
            int position = DynamicWallpaperFragment.defaultPosition;
            fragment.loadWallpapers();
        }

    }
}
