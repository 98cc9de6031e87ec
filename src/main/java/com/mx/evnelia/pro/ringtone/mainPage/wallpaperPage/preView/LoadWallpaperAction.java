/*
 * Starts a Glide bitmap load of the wallpaper's image into a given target, which then reacts when
 * the bitmap is ready. The load is skipped once the host adapter's activity is destroyed.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/** Loads the wallpaper image into the target unless the activity is destroyed. */
public final class LoadWallpaperAction implements Action0 {
    public final PreviewActivity.PreviewAdapter host;
    public final WallPaper paper;
    public final CustomTarget target;

    public LoadWallpaperAction(PreviewActivity.PreviewAdapter host, WallPaper paper, CustomTarget target) {
        this.host = host;
        this.paper = paper;
        this.target = target;
    }

    @Override
    public final void call() {
        // Glide refuses to start a load for a destroyed activity, so this check avoids that
        // failure.
        if (!host.activity.isDestroyed()) {
            try {
                // RGB_565 uses 2 bytes per pixel instead of 4. dontTransform keeps the image from
                // being cropped or scaled before it reaches the target.
                com.bumptech.glide.Glide.with(host.activity).asBitmap().load(paper.getConImage())
                        .format(DecodeFormat.PREFER_RGB_565).dontTransform().into(target);
            } catch (Exception e) {
                // A failure to start the load is only printed, so the target then receives
                // nothing.
                e.printStackTrace();
            }
        }
    }
}
