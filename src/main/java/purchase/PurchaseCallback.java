package purchase;

import android.app.Activity;

import java.util.function.Consumer;
import java.util.function.Function;

import app.analytics.EventTracker;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5BActivity;

/**
 * The SubscribeWeekStyle5BActivity page's action (kind 4): once billing found the purchase, logs it
 * and leaves a member's page. The other subscribe pages' pay-OK handlers extend it with their
 * page's name and way out.
 */
public class PurchaseCallback implements Action0 {
    public final Object target;
    public final int kind;

    /** The page name the purchase is counted under, and the page's way out. */
    private final Function<Object, String> pageName;
    private final Consumer<Object> leave;

    public PurchaseCallback(Object target, int kind) {
        this(target, kind, page -> ((SubscribeWeekStyle5BActivity) page).page,
                page -> ((SubscribeWeekStyle5BActivity) page).returnToMain());
    }

    protected PurchaseCallback(Object target, int kind, Function<Object, String> pageName, Consumer<Object> leave) {
        this.target = target;
        this.kind = kind;
        this.pageName = pageName;
        this.leave = leave;
    }

    @Override
    public void call() {
        Activity activity = (Activity) target;
        // Runs once billing found the purchase: only a live page of a member goes on.
        if (activity.isDestroyed() || !App.isMember()) {
            return;
        }
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName.apply(target), "_PAYOK") > 7L) {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        App.helper.getApp().refreshMemberState();
        leave.accept(target);
    }
}
