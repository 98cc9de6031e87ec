/*
 * Runnable that applies the first wallpaper of a rotation, moves the shared cursor past it, runs
 * the optional callback, then starts the repeating timer that drives later changes. Each tick
 * sends the scheduler's pending intent, which starts ChangeService to apply the image at the
 * cursor. The subscription is stored on the scheduler so cancelTimer can stop it before a new
 * rotation starts. If the wallpaper write throws, the cursor, the callback and the timer are all
 * skipped.
 */
package com.mx.evnelia.pro.services.change;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class WallpaperRotateTask implements Runnable {

    public final BitmapLoadCallback owner;
    public final Bitmap bitmap;

    public WallpaperRotateTask(BitmapLoadCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            if (ChangeService.wallpaperType == ChangeService.WALLPAPER_TYPE.LOCK_SCREEN) {
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } else if (ChangeService.wallpaperType == ChangeService.WALLPAPER_TYPE.HOME_SCREEN) {
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                owner.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            }

            // Trace: applyWallpaper set the cursor to 0 and this makes it 1, so the first tick
            // shows image 1. With only one path the cursor wraps back to 0.
            ++ChangeService.currentIndex;
            if (ChangeService.currentIndex >= ChangeService.imagePaths.size()) {
                ChangeService.currentIndex = 0;
            }

            if (owner.action != null) {
                owner.action.call();
            }
            // start timer
            long intervalMillis = owner.intervalMillis;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // The first tick fires one full interval from now, then once per interval. For
            // example, 60000 ms gives ticks at one minute and two minutes.
            Observable<Long> source = Observable.interval(intervalMillis, intervalMillis, unit);
            CounterIncrementMapper mapper = new CounterIncrementMapper();
            owner.scheduler.subscription = source.map(mapper)
                    .subscribe(new Consumer<Long>() {
                                   @Override
                                   public final void accept(Long tick) throws Throwable {
                                       owner.scheduler.servicePendingIntent.send();
                                   }
                               },
                            new ErrorConsumer(),
                            Functions.EMPTY_ACTION);
        } catch (Exception e) {

        }
    }
}
