/*
 * Records that one wallpaper is unlocked and later refreshes the preview adapter for it. The flag
 * is stored under KEY_IS_WALLPAPER_UNLOCK followed by the wallpaper id. AdapterRefreshRunnable is
 * then posted to run one second later.
 */
package com.applovin.exoplayer2.dispatch;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.AdapterRefreshRunnable;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

// Marks a wallpaper as unlocked. (Its listener role for AppLovin's shaded ExoPlayer belonged to that
// library and is left to it.)
public final class VideoPreviewUnlockAction implements Action0 {
    public final Object adapterRef;
    public final Object paperRef;

    public VideoPreviewUnlockAction(Object adapterRef, Object paperRef) {
        this.adapterRef = adapterRef;
        this.paperRef = paperRef;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        VideoPreviewActivity.PreviewAdapter previewAdapter = (VideoPreviewActivity.PreviewAdapter) this.adapterRef;
        WallPaper wallPaper = (WallPaper) this.paperRef;
        // Each wallpaper has its own key, e.g. id 42 gives KEY_IS_WALLPAPER_UNLOCK42, so unlocking
        // one leaves the others locked.
        PrefsManager.getInstance().putBoolean(new StringBuilder("KEY_IS_WALLPAPER_UNLOCK").append(wallPaper.getWallpagerId()).toString(), true);
        // The write happens first and the refresh is delayed by 1000 ms, so the adapter refreshes
        // after the flag is stored.
        App.postOnMainDelayed(new AdapterRefreshRunnable(previewAdapter, wallPaper), 1000L);
    }
}
