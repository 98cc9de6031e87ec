package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style2.SubscribeWeekStyle2Activity;

/**
 * The SubscribeWeekStyle2Activity page's link (kind 2): opens the page that the link names.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PrivacyClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeWeekStyle2Activity activity = (SubscribeWeekStyle2Activity) target;
        // Opens the page that the link names.
        activity.openUrl(activity.getString(R.string.privacy_policy_url));
    }
}
