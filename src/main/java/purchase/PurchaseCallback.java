package purchase;

import app.analytics.EventTracker;
import com.applovin.exoplayer2.m.Oooo000_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5BActivity;

/**
 * The SubscribeWeekStyle5BActivity page's action (kind 4): once billing found the purchase, logs it
 * and leaves a member's page.
 */
public class PurchaseCallback implements Action0 {
    public final Object target;
    public final int kind;

    public PurchaseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void call() {
        SubscribeWeekStyle5BActivity activity = (SubscribeWeekStyle5BActivity) target;
        // Runs once billing found the purchase: only a live activity.page of a member goes on.
        if (activity.isDestroyed() || !App.isMember()) {
            return;
        }
        if (Oooo000_2.OooO00o(new StringBuilder(), activity.page, "_PAYOK") > 7L) {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        App.helper.getApp().refreshMemberState();
        activity.returnToMain();
    }
}
