package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import imageload.PartnerAdapter;

import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

/** Marks the wallpaper as unlocked and loads its image into the target. */
public final class UnlockWallpaperAction implements Action0 {
    public final PreviewActivity.PreviewAdapter host;
    public final WallPaper paper;
    public final PartnerAdapter target;

    public UnlockWallpaperAction(PreviewActivity.PreviewAdapter host, WallPaper paper, PartnerAdapter target) {
        this.host = host;
        this.paper = paper;
        this.target = target;
    }

    @Override
    public final void call() {
        // The unlock flag is stored per wallpaper id before the load starts, so it is kept even if
        // the image never arrives.
        PrefsManager.getInstance().putBoolean(android.support.v4.media.OooO0OO_2.OooO00o("KEY_IS_WALLPAPER_UNLOCK")
                .append(this.paper.getWallpagerId()).toString(), true);
        com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(host.activity).asBitmap();
        // isModelSet must go with model, or Glide's into() rejects the request as never loaded.
        builder.model = this.paper.getConImage();
        builder.isModelSet = true;
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.format(DecodeFormat.PREFER_RGB_565)).OooO0Oo()).into(this.target);
    }
}
