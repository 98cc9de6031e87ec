package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import imageload.PartnerAdapter;

import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/** Loads the wallpaper image into the target unless the activity is destroyed. */
public final class LoadWallpaperAction implements Action0 {
    public final PreviewActivity.PreviewAdapter host;
    public final WallPaper paper;
    public final PartnerAdapter target;

    public LoadWallpaperAction(PreviewActivity.PreviewAdapter host, WallPaper paper, PartnerAdapter target) {
        this.host = host;
        this.paper = paper;
        this.target = target;
    }

    @Override
    public final void call() {
        // Glide.with throws for a destroyed activity, so the load is skipped then.
        if (!host.activity.isDestroyed()) {
            // Any other failure while building the request is printed and dropped; the target then
            // receives nothing.
            try {
                com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(host.activity).asBitmap();
                builder.model = paper.getConImage();
                builder.isModelSet = true;
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.format(DecodeFormat.PREFER_RGB_565)).OooO0Oo()).into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
