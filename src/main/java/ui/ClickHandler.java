/*
 * Click listener that, for kind 0, writes a fixed log string through the app bridge's hooks and
 * then opens the festival held in second for the activity held in first.
 */
package ui;

import app.time.TimeUtils;

import android.app.Activity;
import android.view.View;

import com.github.dranorix.beans.ResponseFestival;

import app.util4.FestivalUtils;

import app.host.AppBridge;


/**
 * Click listener picked by kind: 0 logs and opens the festival.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 matches no case, so such a click does nothing.
        switch (kind) {
            case 0:
                Activity activity = (Activity) first;
                ResponseFestival response = (ResponseFestival) second;
                // The log entry is written before opening, so it is recorded even if opening the
                // festival throws.
                AppBridge.getInstance().getHooks().saveLog(TimeUtils.decode(-48328778474624L));
                FestivalUtils.openFestival(activity, response);
                break;
        }
    }

    public ClickHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

}
