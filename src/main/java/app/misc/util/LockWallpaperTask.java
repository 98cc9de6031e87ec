/*
 * When run, sets the bitmap as the lock-screen wallpaper only (flag 2,
 * WallpaperManager.FLAG_LOCK). It then posts applyLightTheme to the activity's UI thread on
 * success, or applyDarkTheme on any Throwable. Both posts are skipped while the activity is null
 * or destroyed, and a failure's trace is printed whether or not the callback was posted.
 */
package app.misc.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import app.callback.ThemeListener;

public final class LockWallpaperTask implements Runnable {
    public final Activity activity;
    public final Bitmap bitmap;
    public final ThemeListener callback;

    @Override public final void run() {
        WallpaperManager wm = WallpaperManager.getInstance(activity);
        try {
            // 替换锁屏壁纸
            wm.setBitmap(bitmap, null, true, 2);
            Activity activity = this.activity;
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

    public LockWallpaperTask(Activity activity, Bitmap bitmap, ThemeListener callback) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
    }
}
