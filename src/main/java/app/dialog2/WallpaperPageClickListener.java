/*
 * Click handler that posts a PageChangeEvent for PAGE_MAIN_WALLPAPER on the default EventBus and
 * then dismisses the RingSelectDialog2; the post is made before dismiss() is called.
 */
package app.dialog2;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;

import org.greenrobot.eventbus.EventBus;

public final class WallpaperPageClickListener implements View.OnClickListener {

    public final RingSelectDialog2 dialog;
    public WallpaperPageClickListener(RingSelectDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new PageChangeEvent("PAGE_MAIN_WALLPAPER"));
        dialog.dismiss();
    }
}
