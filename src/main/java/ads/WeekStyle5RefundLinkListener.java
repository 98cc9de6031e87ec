package ads;

import android.view.View;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5Activity;

/**
 * The SubscribeWeekStyle5Activity page's link (kind 1): opens the page that the link names.
 */
public final class WeekStyle5RefundLinkListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WeekStyle5RefundLinkListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeWeekStyle5Activity activity = (SubscribeWeekStyle5Activity) target;
        // Opens the page that the link names.
        activity.openUrl("https://support.example/cancel-and-refund/");
    }
}
