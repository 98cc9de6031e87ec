/*
 * Click handler for the empty-wallpaper button. It posts a PageChangeEvent carrying
 * "PAGE_MAIN_WALLPAPER" on the default EventBus, for whichever subscriber handles that event.
 */
package app.wallpaper2;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;


public final class WallpaperTabClickListener implements View.OnClickListener {

    public WallpaperTabClickListener() {
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new PageChangeEvent("PAGE_MAIN_WALLPAPER"));
    }
}
