/*
 * Glide target that takes a decoded bitmap and passes it to a WallpaperRotateTask on the shared
 * thread pool, together with this callback's scheduler, wallpaper manager, action and interval.
 * This keeps the wallpaper write off the thread that Glide delivers results on.
 */
package com.mx.evnelia.pro.services.change;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.ThreadPoolUtils;

public final class BitmapLoadCallback extends CustomTarget<Bitmap> {

    public final WallpaperScheduler scheduler;
    public final WallpaperManager wallpaperManager;
    public final Action0 action;
    /**
     * Delay in milliseconds between timer ticks that restart ChangeService once the first
     * wallpaper is set.
     */
    public final long intervalMillis;

    public BitmapLoadCallback(WallpaperScheduler scheduler, WallpaperManager wallpaperManager, Action0 action, long intervalMillis) {
        this.scheduler = scheduler;
        this.wallpaperManager = wallpaperManager;
        this.action = action;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ThreadPoolUtils.execute(new WallpaperRotateTask(this, resource));
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
