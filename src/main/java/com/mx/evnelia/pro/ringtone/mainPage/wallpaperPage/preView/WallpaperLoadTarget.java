/*
 * Acts as the Glide target for a wallpaper image. When the bitmap is ready, it queues a background
 * task on the thread pool that applies the bitmap to the home, lock or both screens. Mode picks
 * the task: 0 is home, 1 is lock and 2 is both. The matching callback gets this target back to
 * read the wallpaper, host, button and callback after the task reports its result. Once the task
 * is queued, the wallpaper scheduler's timer is cancelled.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.view.CustomTextView;

import app.misc.util.BothWallpaperTask;
import app.misc.util.HomeWallpaperTask;
import app.misc.util.LockWallpaperTask;

import app.config.ThreadPoolUtils;

import com.mx.evnelia.pro.services.change.WallpaperScheduler;

/** Sets the loaded bitmap as home (mode 0), lock (mode 1) or both (mode 2) screen wallpaper. */
public final class WallpaperLoadTarget extends CustomTarget<Bitmap> {
    public final PreviewActivity.PreviewAdapter host;
    /**
     * Mode must be 0, 1 or 2 for a task to start. Any other value queues nothing but still cancels
     * the timer.
     */
    public final int mode;
    public final WallPaper paper;
    public final CustomTextView button;
    /**
     * The callback may be null. Each result callback checks it before calling and runs it on both
     * success and failure.
     */
    public final Action0 callback;

    public WallpaperLoadTarget(
            PreviewActivity.PreviewAdapter host,
            int mode,
            WallPaper paper,
            CustomTextView button,
            Action0 callback) {
        super();
        this.host = host;
        this.mode = mode;
        this.paper = paper;
        this.button = button;
        this.callback = callback;
    }

    /**
     * Nothing is held here. The bitmap is handed straight to a task in onResourceReady, so there
     * is nothing to release when the load is cleared.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

        try {
            if (mode == 0) {
                // The wallpaper is applied on the thread pool, not on the thread that delivered
                // the bitmap. The result comes back later through the callback object built here.
                ThreadPoolUtils.execute(
                        new HomeWallpaperTask(
                                host.getOuter(),
                                bitmap,
                                new HomeScreenCallback(this)
                        )
                );
            } else if (mode == 1) {
                ThreadPoolUtils.execute(
                        new LockWallpaperTask(
                                host.getOuter(),
                                bitmap,
                                new LockScreenCallback(this)
                        )
                );
            } else if (mode == 2) {
                ThreadPoolUtils.execute(
                        new BothWallpaperTask(
                                host.getOuter(),
                                bitmap,
                                new BothScreensCallback(this)
                        )
                );
            }

            // The timer is cancelled as soon as the task is queued, before its outcome is known.
            // It also has its own try so a failure here is printed and not lost in the outer
            // catch.
            try {
                WallpaperScheduler.getInstance().cancelTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ignored) {
        }
    }
}
