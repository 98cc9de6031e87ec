/*
 * Runnable that writes one bitmap as wallpaper for the screens chosen by the static
 * ChangeService.wallpaperType: the lock screen only, the home screen only, or both for ALL.
 */
package com.mx.evnelia.pro.services.change;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

public final class WallpaperApplyTask implements Runnable {

    public final ChangeService owner;
    public final Bitmap bitmap;

    public WallpaperApplyTask(ChangeService owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            if (ChangeService.wallpaperType == ChangeService.WALLPAPER_TYPE.LOCK_SCREEN) {
                // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                // backed up.
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } else if (ChangeService.wallpaperType == ChangeService.WALLPAPER_TYPE.HOME_SCREEN) {
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                // ALL makes two calls, lock screen first, so if that call throws, the home screen
                // is left unchanged.
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            }
        } catch (Exception e) {

        }
    }
}
