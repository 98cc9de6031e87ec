/*
 * Click handler for WallpaperGuideDialog that posts a PageChangeEvent for PAGE_MAIN_WALLPAPER on
 * the default EventBus and only afterwards dismisses the dialog.
 */
package app.dialog2;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;

import org.greenrobot.eventbus.EventBus;

public final class WallpaperPageClickListenerTwo implements View.OnClickListener {
    public final WallpaperGuideDialog dialog;
    public WallpaperPageClickListenerTwo(WallpaperGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new PageChangeEvent("PAGE_MAIN_WALLPAPER"));
        dialog.dismiss();
    }
}
