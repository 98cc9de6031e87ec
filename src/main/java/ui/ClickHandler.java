package ui;

import app.time.TimeUtils;

import android.app.Activity;
import android.view.View;

import com.github.dranorix.beans.ResponseFestival;
import com.ironsource.v7;

import app.util4.FestivalUtils;

import app.host.AppBridge;

import app.reflect.NullChecks;

/**
 * Click listener for two handlers picked by kind: 0 logs and opens the festival, and any other
 * value forwards the view name to the host's callback.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Activity activity = (Activity) first;
                ResponseFestival response = (ResponseFestival) second;
                AppBridge.getInstance().getHooks().saveLog(TimeUtils.decode(-48328778474624L));
                FestivalUtils.openFestival(activity, response);
                break;
            default:
                v7 host = (v7) first;
                v7.b viewName = (v7.b) second;
                NullChecks.checkNotNullParameter(host, "this$0");
                NullChecks.checkNotNullParameter(viewName, "$viewName");
                // The callback may be unset, in which case the click does nothing.
                v7.a_2 callback = host.OooO;
                if (callback != null) {
                    callback.a(viewName);
                }
        }
    }

    public ClickHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

}
