package com.mx.evnelia.pro.ringtone.mainPage;

import android.app.Activity;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.AppConstants;
import app.config.PrefsManager;

/**
 * One class serving several callbacks: type selects the branch in call(), and first and second
 * hold the values that branch casts them to. (Its BidMachine media3 analytics-event role, a
 * library internal, is left to that library.)
 */
public final class MainEventAction implements Action0 {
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

                    activity.loadPlayMusicAd(false, null, hostActivity);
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
                adapter.setAsWallpaper(adapter.activity, wallpaper);
                break;
            }
        }
    }

    public MainEventAction(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
