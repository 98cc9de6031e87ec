/*
 * Click handler for RingSelectDialog2 that posts a PageChangeEvent for PAGE_MAIN_WALLPAPER on the
 * default EventBus, then dismisses the dialog; posting comes first.
 */
package app.dialog2;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;

import org.greenrobot.eventbus.EventBus;

public final class WallpaperPageClickListenerAlt implements View.OnClickListener {
    public final RingSelectDialog2 dialog;
    public WallpaperPageClickListenerAlt(RingSelectDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new PageChangeEvent("PAGE_MAIN_WALLPAPER"));
        dialog.dismiss();
    }
}
