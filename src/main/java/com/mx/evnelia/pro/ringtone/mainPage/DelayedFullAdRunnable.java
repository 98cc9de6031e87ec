/*
 * Deferred part of FullAdListener's show step: after the posted delay, it shows the wallpaper full
 * ad only if the activity is alive and the flag is still set, then clears the flag.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

public final class DelayedFullAdRunnable implements Runnable {
    public final FullAdListener listener;

    public DelayedFullAdRunnable(FullAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.activity.isDestroyed()) return;
        if (listener.activity.isWallpaperTabAdShown) {
            listener.activity.wallpaperFullAd.show();
        }
        listener.activity.isWallpaperTabAdShown = false;
    }
}
