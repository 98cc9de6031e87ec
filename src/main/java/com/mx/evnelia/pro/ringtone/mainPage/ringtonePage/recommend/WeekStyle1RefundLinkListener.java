package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.view.View;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style1.SubscribeWeekStyle1Activity;

/**
 * The SubscribeWeekStyle1Activity page's link (kind 2): opens the page that the link names.
 */
public final class WeekStyle1RefundLinkListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WeekStyle1RefundLinkListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeWeekStyle1Activity activity = (SubscribeWeekStyle1Activity) target;
        // Opens the page that the link names.
        activity.openUrl("https://support.example/cancel-and-refund/");
    }
}
