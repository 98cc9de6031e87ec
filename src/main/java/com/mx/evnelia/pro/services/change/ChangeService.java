/*
 * Sticky service that loads the image at a shared static cursor with Glide each time it starts,
 * then applies it as wallpaper through a WallpaperApplyTask on the thread pool. The path list, the
 * cursor and the target screens are static. This lets WallpaperScheduler fill them and
 * WallpaperRotateTask move the cursor without holding a service instance. A repeating timer in
 * WallpaperRotateTask sends the scheduler's pending intent, and each send starts this service
 * again for the next image.
 */
package com.mx.evnelia.pro.services.change;


import android.app.Service;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mx.evnelia.pro.App;

import java.util.ArrayList;

import app.config.ThreadPoolUtils;

public class ChangeService extends Service {
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static int currentIndex = 0;
    public static WALLPAPER_TYPE wallpaperType = WALLPAPER_TYPE.ALL;
    public WallpaperManager wallpaperManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        wallpaperManager = WallpaperManager.getInstance(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // With an empty list there is nothing to load. Returning sticky still asks the system to
        // recreate the service if it is killed.
        if (imagePaths.isEmpty()) {
            return Service.START_STICKY;
        }

        // Wraps a cursor that is past the end, for example after the list was replaced by a
        // shorter one: with 3 paths, index 3 becomes 0.
        if (currentIndex >= imagePaths.size()) {
            currentIndex = 0;
        }

        try {
            Context appContext = App.helper.getAppContext();
            // load the next image as a bitmap and apply it off the main thread
            // Post-increment: this start uses the current path, and the next start uses the
            // following one.
            Glide.with(appContext).asBitmap().load(imagePaths.get(currentIndex++)).into(new CustomTarget<Bitmap>() {
                @Override
                public final void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ThreadPoolUtils.execute(new WallpaperApplyTask(ChangeService.this, resource));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public enum WALLPAPER_TYPE {
        LOCK_SCREEN, HOME_SCREEN, ALL
    }

}
