/*
 * One shared, stateless listener: any click, whatever the view, posts a PageChangeEvent named
 * PAGE_MAIN_RINGTONES to the default EventBus.
 */
package handlers;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;

import org.greenrobot.eventbus.EventBus;
import app.liked.LikedFragment;

public final class MainRingtonesClickListener implements View.OnClickListener {
    public static final MainRingtonesClickListener INSTANCE = new MainRingtonesClickListener();

    @Override
    public final void onClick(View view) {
        int mode = LikedFragment.DEFAULT_MODE;
        EventBus.getDefault().post(new PageChangeEvent("PAGE_MAIN_RINGTONES"));
    }
}
