package listeners;

import android.view.View;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5Activity;

/**
 * The SubscribeWeekStyle5Activity page's link: opens the page that the link names.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PrivacyClickListener(Object target) {
        this.target = target;
        this.kind = 0;
    }

    @Override
    public final void onClick(View view) {
        SubscribeWeekStyle5Activity activity = (SubscribeWeekStyle5Activity) target;
        // Opens the page that the link names.
        activity.openUrl(activity.getString(R.string.privacy_policy_url));
    }
}
