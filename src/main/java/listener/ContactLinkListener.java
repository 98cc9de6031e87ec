package listener;

import android.view.View;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style3.SubscribeWeekStyle3Activity;

/**
 * The SubscribeWeekStyle3Activity page's link (kind 2): opens the page that the link names.
 */
public final class ContactLinkListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ContactLinkListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeWeekStyle3Activity activity = (SubscribeWeekStyle3Activity) target;
        // Opens the page that the link names.
        activity.openUrl("https://subscription-help.example/");
    }
}
