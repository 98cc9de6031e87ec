/*
 * run writes the bitmap as the home-screen wallpaper only (flag 1, WallpaperManager.FLAG_SYSTEM).
 * It posts applyLightTheme on success or applyDarkTheme on failure to the activity's UI thread.
 * Only IOException is caught, so any other exception from setBitmap leaves run without calling
 * either callback.
 */
package app.misc.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

import app.callback.ThemeListener;

// Sets the home-screen wallpaper on a background thread and reports the
// outcome through ThemeListener on the UI thread.
public final class HomeWallpaperTask implements Runnable {
    public final Activity activity;
    public final Bitmap bitmap;
    public final ThemeListener callback;

    @Override public final void run() {
        WallpaperManager wm = WallpaperManager.getInstance(activity);
        try {
            // 替换桌面壁纸
            wm.setBitmap(bitmap, null, true, 1);
            Activity activity = this.activity;
            // No callback is posted when the activity is null or destroyed, since runOnUiThread
            // would target an activity that is gone.
            if (activity != null && !activity.isDestroyed()) {
                // 替换桌面壁纸成功
                this.activity.runOnUiThread(new Runnable() {
                    @Override public final void run() {
                        callback.applyLightTheme();
                    }
                });
            }
        } catch (IOException e) {
            Activity activity2 = this.activity;
            if (activity2 != null && !activity2.isDestroyed()) {
                // 替换桌面壁纸失败
                this.activity.runOnUiThread(new Runnable() {
                    @Override public final void run() {
                        callback.applyDarkTheme();
                    }
                });
            }
            // The trace is printed after the failure callback is queued, so printing does not hold
            // it back.
            e.printStackTrace();
        }
    }

    public HomeWallpaperTask(Activity activity, Bitmap bitmap, ThemeListener callback) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
    }
}
