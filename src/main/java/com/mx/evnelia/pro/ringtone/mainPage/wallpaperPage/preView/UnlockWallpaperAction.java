/*
 * Saves a per-wallpaper unlock flag in preferences, then loads the wallpaper's image into the
 * given target through Glide.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

/** Marks the wallpaper as unlocked and loads its image into the target. */
public final class UnlockWallpaperAction implements Action0 {
    public final PreviewActivity.PreviewAdapter host;
    public final WallPaper paper;
    public final CustomTarget target;

    public UnlockWallpaperAction(PreviewActivity.PreviewAdapter host, WallPaper paper, CustomTarget target) {
        this.host = host;
        this.paper = paper;
        this.target = target;
    }

    @Override
    public final void call() {
        // The key is the fixed prefix plus the wallpaper id, so an id of 42 gives
        // KEY_IS_WALLPAPER_UNLOCK42. It is written before the load starts, so the unlock stays
        // saved even if the image later fails to load.
        PrefsManager.getInstance().putBoolean("KEY_IS_WALLPAPER_UNLOCK" + this.paper.getWallpagerId(), true);
        com.bumptech.glide.Glide.with(host.activity).asBitmap().load(this.paper.getConImage())
                .format(DecodeFormat.PREFER_RGB_565).dontTransform().into(this.target);
    }
}
