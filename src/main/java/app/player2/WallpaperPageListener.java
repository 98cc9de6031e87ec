/*
 * On the first time the pager reaches page 1, the Live page, this sets
 * "key_has_enter_live_wallpaper" and removes that tab's dot. Later visits find the flag already
 * set and change nothing.
 */
package app.player2;

import androidx.viewpager2.widget.ViewPager2;

import app.config.PrefsManager;

public final class WallpaperPageListener extends ViewPager2.OnPageChangeCallback {
    public final  WallpaperFragment fragment;

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 1) {
            if (!PrefsManager.getInstance().getBoolean("key_has_enter_live_wallpaper", false)) {
                PrefsManager.getInstance().putBoolean("key_has_enter_live_wallpaper", true);
                this.fragment.tabLayout.hideMsg(1);
            }

        }

    }

   public WallpaperPageListener(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
