package com.applovin.exoplayer2.dispatch;

import android.support.v4.media.StringBuilders;

import com.applovin.exoplayer2.listeners.ListenerEvents;
import com.applovin.exoplayer2.m.VideoSize2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.AdapterRefreshRunnable;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

// Shared callback: marks a wallpaper as unlocked, or forwards a listener event.
public final class AdPermissionHelper implements Action0, ListenerEvents.Event {
    public final Object adapterRef;
    public final Object paperRef;

    public AdPermissionHelper(Object adapterRef, Object paperRef) {
        this.adapterRef = adapterRef;
        this.paperRef = paperRef;
    }

    /**
     * Here the fields hold an event context and a video size; the names only fit call().
     */
    @Override // com.applovin.exoplayer2.listeners.ListenerEvents.Event
    public final void invoke(Object listener) {
        ListenerNotifier.notifyVideoSize((PlaybackEventListener.EventContext) this.adapterRef, (VideoSize2) this.paperRef, (PlaybackEventListener) listener);
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        VideoPreviewActivity.PreviewAdapter previewAdapter = (VideoPreviewActivity.PreviewAdapter) this.adapterRef;
        WallPaper wallPaper = (WallPaper) this.paperRef;
        // The key is the prefix plus the wallpaper id, e.g. id 42 gives
        // "KEY_IS_WALLPAPER_UNLOCK42".
        PrefsManager.getInstance().putBoolean(StringBuilders.builderOf("KEY_IS_WALLPAPER_UNLOCK").append(wallPaper.getWallpagerId()).toString(), true);
        // The flag is stored before the refresh is scheduled, and the refresh is posted with a
        // 1000 ms delay.
        App.postOnMainDelayed(new AdapterRefreshRunnable(previewAdapter, wallPaper), 1000L);
    }
}
