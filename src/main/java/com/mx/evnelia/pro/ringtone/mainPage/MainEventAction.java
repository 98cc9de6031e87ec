package com.mx.evnelia.pro.ringtone.mainPage;

import android.app.Activity;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.config.AppConstants;
import app.config.PrefsManager;

/**
 * One class serving several callbacks: type selects the branch in call(), and first and second
 * hold the values that branch casts them to.
 */
public final class MainEventAction implements Action0, ListenerSet.Event {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void call() {
        switch (type) {
            // first must be a MainActivity and second the activity to show over; the stored close
            // callback runs before any new full ad.
            case 0: 
            {
                MainActivity activity = (MainActivity) first;
                Activity hostActivity = (Activity) second;
                Action0 onCloseCall = activity.fullAdMeta.onCloseCall;
                if(onCloseCall!=null){
                    onCloseCall.call();
                }
                // A second full ad is shown only in ad mode 1, while the last-shown time is
                // recorded in every case.
                if (AppConstants.ringtoneAdMode == 1) {

                    activity.showFullAd(false, null, hostActivity);
                }
                long time = System.currentTimeMillis();
                PrefsManager.getInstance().putLong("KEY_LAST_SHOW_RINGTONE_PLAY_AD_TIME",time);

                break;
            }
            // Every type other than 0 expects first to be a PreviewAdapter and second a WallPaper;
            // other types throw ClassCastException.
            default:
            {
                WallPaper wallpaper = (WallPaper) second;
                VideoPreviewActivity.PreviewAdapter adapter = (VideoPreviewActivity.PreviewAdapter) this.first;
                adapter.setWallpaper(adapter.position, wallpaper);
                break;
            }
        }
    }

    public MainEventAction(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object p1) {
        // Here first and second are the event time and the video size.
        DefaultAnalyticsCollector.OooOOoo((AnalyticsListener.EventTime) first, (VideoSize) second, (AnalyticsListener) p1);
    }
}
