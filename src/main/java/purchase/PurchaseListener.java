package purchase;

import app.analytics.EventTracker;
import com.applovin.exoplayer2.m.Oooo000_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style2.SubscribeWeekStyle2Activity;

/**
 * The SubscribeWeekStyle2Activity page's action (kind 2): once billing found the purchase, logs it
 * and leaves a member's page.
 */
public final class PurchaseListener implements Action0 {
    public final Object target;
    public final int kind;

    public PurchaseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle2Activity activity = (SubscribeWeekStyle2Activity) target;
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
        activity.returnToMain();
    }
}
