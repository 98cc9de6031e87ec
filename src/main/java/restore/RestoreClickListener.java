package restore;

import android.view.View;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style2.SubscribeWeekStyle2Activity;

/**
 * The SubscribeWeekStyle2Activity page's link: opens the page that the link names.
 */
public final class RestoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RestoreClickListener(Object target) {
        this.target = target;
        this.kind = 0;
    }

    @Override
    public final void onClick(View view) {
        SubscribeWeekStyle2Activity activity = (SubscribeWeekStyle2Activity) target;
        // Opens the page that the link names.
        activity.openUrl("https://support.example/cancel-and-refund/");
    }
}
