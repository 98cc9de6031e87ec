package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * Action0 that runs setAsWallpaper for the captured wallpaper on the adapter's activity. Unlike
 * AdapterRefreshRunnable, it does not check whether the activity is destroyed.
 */
public final class PaperCallAction implements Action0 {
    public final VideoPreviewActivity.PreviewAdapter adapter;
    public final WallPaper paper;

    public PaperCallAction(VideoPreviewActivity.PreviewAdapter adapter, WallPaper paper) {
        this.adapter = adapter;
        this.paper = paper;
    }

    @Override
    public void call() {
        adapter.setAsWallpaper(adapter.activity, paper);
    }
}
