/*
 * Click handler for WallpaperGuideDialog that logs S_RACALL_WALLPAPER_CLICK, posts a
 * PageChangeEvent for PAGE_MAIN_WALLPAPER on the default EventBus, and only then dismisses the
 * dialog, in that order.
 */
package app.dialog2;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;

import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

public final class WallpaperStatsClickListener implements View.OnClickListener {
    public final WallpaperGuideDialog dialog;
    public WallpaperStatsClickListener(WallpaperGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.logEvent("S_RACALL_WALLPAPER_CLICK");
        EventBus.getDefault().post(new PageChangeEvent("PAGE_MAIN_WALLPAPER"));
        dialog.dismiss();
    }
}
