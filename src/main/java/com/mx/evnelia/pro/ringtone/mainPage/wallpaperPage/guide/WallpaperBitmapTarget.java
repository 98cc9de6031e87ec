/*
 * Receives a loaded bitmap from the image loader and applies it as wallpaper. applyMode picks a
 * home, lock or both-screens task, which runs on the thread pool with a matching callback that
 * reads this object's fields. After the task is submitted, any scheduled wallpaper change is
 * cancelled. The callbacks later update the preview screen and run onFinish.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.view.CustomTextView;

import app.misc.util.HomeWallpaperTask;
import app.misc.util.BothWallpaperTask;
import app.misc.util.LockWallpaperTask;

import app.config.ThreadPoolUtils;

import image.ImageTarget;

import com.mx.evnelia.pro.services.change.WallpaperScheduler;

public final class WallpaperBitmapTarget extends ImageTarget<Bitmap> {
    /**
     * A value outside 0 to 2 starts no task, but the scheduled change is still cancelled.
     */
    public final int applyMode;
    /**
     * This may be null, and each callback checks for that before calling it.
     */
    public final Action0 onFinish;
    public final PreviewActivity.PreviewAdapter presenter;
    public final CustomTextView textView;
    public final WallPaper wallPaper;

    @Override // image.ImageTarget
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override // image.ImageTarget
    public final void onResourceReady(@NonNull Object obj) {
        // The cast sits outside both try blocks, so a non-Bitmap resource throws to the caller.
        Bitmap bitmap = (Bitmap) obj;
        // Any exception while building or submitting the task is swallowed with no log, and no
        // callback runs.
        try {
            // 0: home screen, 1: lock screen, 2: both
            int i = this.applyMode;
            if (i == 0) {
                PreviewActivity activity = this.presenter.previewActivity;
                SetWallpaperCallback setWallpaperCallback = new SetWallpaperCallback(this);
                ThreadPoolUtils.execute(new HomeWallpaperTask(activity, bitmap, setWallpaperCallback));
            } else if (i == 1) {
                PreviewActivity activity = this.presenter.previewActivity;
                SetLockWallpaperCallback setLockWallpaperCallback = new SetLockWallpaperCallback(this);
                ThreadPoolUtils.execute(new LockWallpaperTask(activity, bitmap, setLockWallpaperCallback));
            } else if (i == 2) {
                PreviewActivity activity = this.presenter.previewActivity;
                SetBothWallpaperCallback setBothWallpaperCallback = new SetBothWallpaperCallback(this);
                ThreadPoolUtils.execute(new BothWallpaperTask(activity, bitmap, setBothWallpaperCallback));
            }
            // Cancelling happens right after submission, not after the task succeeds, so it also
            // happens when applying later fails. Its own errors are printed without undoing the
            // submission.
            try {
                WallpaperScheduler.getInstance().cancelSchedule();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
        }
    }

    public WallpaperBitmapTarget(PreviewActivity.PreviewAdapter previewAdapter, int i, WallPaper wallPaper, CustomTextView customTextView, Action0 action0) {
        super();
        this.presenter = previewAdapter;
        this.applyMode = i;
        this.wallPaper = wallPaper;
        this.textView = customTextView;
        this.onFinish = action0;
    }
}
