package support;

import app.analytics.EventTracker;
import com.applovin.exoplayer2.m.Oooo000_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style3.SubscribeWeekStyle3BActivity;

/**
 * The SubscribeWeekStyle3BActivity page's action: once billing found the purchase, logs it and
 * leaves a member's page.
 */
public final class BillingListener implements Action0 {
    public final Object target;
    public final int kind;

    public BillingListener(Object target) {
        this.target = target;
        this.kind = 0;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle3BActivity activity = (SubscribeWeekStyle3BActivity) target;
        // Runs once billing found the purchase: only a live page of a member goes on.
        if (activity.isDestroyed() || !App.isMember()) {
            return;
        }
        if (Oooo000_2.OooO00o(new StringBuilder(), activity.pageKey, "_PAYOK") > 7L) {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        App.helper.getApp().refreshMemberState();
        activity.returnToMainOrFinish();
    }
}
