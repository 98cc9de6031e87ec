/*
 * run makes two WallpaperManager.setBitmap calls with the same bitmap: flag 1 (FLAG_SYSTEM, home)
 * and then flag 2 (FLAG_LOCK). It picks the callback by whether both calls finished. Any Throwable
 * from either call leads to applyDarkTheme, even one raised after the home wallpaper was already
 * changed; success leads to applyLightTheme. Either callback is posted only while the activity is
 * non-null and not destroyed.
 */
package app.misc.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import app.callback.ThemeListener;

// Sets the bitmap as both home-screen and lock-screen wallpaper on a background
// thread and reports the outcome through ThemeListener on the UI thread.
public final class BothWallpaperTask implements Runnable {
    public final Activity activity;
    public final Bitmap bitmap;
    public final ThemeListener callback;

    @Override public final void run() {
        WallpaperManager wm = WallpaperManager.getInstance(activity);
        try {
            // 先替换桌面壁纸，再替换锁屏壁纸
            wm.setBitmap(bitmap, null, true, 1);
            wm.setBitmap(bitmap, null, true, 2);
            Activity activity = this.activity;
            // Skipping the post for a destroyed activity keeps the listener from touching UI that
            // no longer exists.
            if (activity != null && !activity.isDestroyed()) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override public final void run() {
                        callback.applyLightTheme();
                    }
                });
            }
        } catch (Throwable th) {
            Activity activity2 = this.activity;
            if (activity2 != null && !activity2.isDestroyed()) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override public final void run() {
                        callback.applyDarkTheme();
                    }
                });
            }
            th.printStackTrace();
        }
    }

    public BothWallpaperTask(Activity activity, Bitmap bitmap, ThemeListener callback) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
    }
}
