/*
 * Applies one wallpaper through the preview adapter as a posted task, calling setAsWallpaper on
 * the adapter's activity.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import com.mx.evnelia.pro.greendao.WallPaper;

public final class AdapterRefreshRunnable implements Runnable {
    /**
     * Adapter and wallpaper are fixed at construction, so the task applies the wallpaper captured
     * when it was posted.
     */
    public final VideoPreviewActivity.PreviewAdapter adapter;
    public final WallPaper paper;

    public AdapterRefreshRunnable(VideoPreviewActivity.PreviewAdapter adapter, WallPaper paper) {
        this.adapter = adapter;
        this.paper = paper;
    }

    @Override
    public void run() {
        // Skips setAsWallpaper if the activity was destroyed before this posted task ran.
        if (!adapter.activity.isDestroyed()) {
            adapter.setAsWallpaper(adapter.activity, paper);
        }
    }
}
