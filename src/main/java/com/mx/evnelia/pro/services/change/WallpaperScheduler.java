/*
 * Process-wide singleton that starts and stops a wallpaper rotation. setImagePaths fills
 * ChangeService's static list. applyWallpaper then resets the cursor and loads the first path, and
 * BitmapLoadCallback applies it and starts the timer, so the list must be filled first. The
 * pending intent built once in the constructor is what each timer tick sends to start
 * ChangeService. The subscription field holds that timer so cancelTimer can end it.
 */
package com.mx.evnelia.pro.services.change;

import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public final class WallpaperScheduler {

    public static final Object LOCK = new Object();
    public static WallpaperScheduler instance;
    public Intent serviceIntent;
    public PendingIntent servicePendingIntent;
    public Disposable subscription;

    public WallpaperScheduler() {
        serviceIntent = new Intent(App.helper.getAppContext(), ChangeService.class);
        servicePendingIntent = PendingIntent.getService(
                App.helper.getAppContext(),
                0,
                serviceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static WallpaperScheduler getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new WallpaperScheduler();
                }
            }
        }

        return instance;
    }

    public final void setImagePaths(List<String> imagePaths) {
        // Replaces the contents in place, so ChangeService keeps reading the same list object.
        ChangeService.imagePaths.clear();
        ChangeService.imagePaths.addAll(imagePaths);
    }

    public final void applyWallpaper(long intervalMillis, Action0 action) {
        if (servicePendingIntent == null) {
            return;
        }

        // Stops the previous rotation's timer before the load callback starts a new one.
        cancelTimer();

        try {
            final App.AppHelper application = App.helper;
            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(application.getAppContext());
            ChangeService.currentIndex = 0;
            Context context = application.getAppContext();
            // With an empty list, get(0) throws. The exception is caught and printed, so no
            // wallpaper is set and no timer starts.
            Glide.with(context).asBitmap().load(ChangeService.imagePaths.get(ChangeService.currentIndex))
                    .into(new BitmapLoadCallback(this, wallpaperManager, action, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelTimer() {
        if (subscription != null && !subscription.isDisposed()) {
            try {
                subscription.dispose();
            } catch (Exception ignored) {
            }
        }
    }

}
