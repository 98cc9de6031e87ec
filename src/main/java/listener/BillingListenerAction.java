package listener;

import com.mx.evnelia.pro.ui.activity.subscribe.week.style4.SubscribeWeekStyle4Activity;

/**
 * The SubscribeWeekStyle4Activity page's action (kind 5): once billing found the purchase, logs it
 * and leaves a member's page, as {@link purchase.PurchaseCallback} does, under this page's name and
 * by its way out.
 */
public final class BillingListenerAction extends purchase.PurchaseCallback {
    public BillingListenerAction(Object target, int kind) {
        super(target, kind, page -> ((SubscribeWeekStyle4Activity) page).pageName,
                page -> ((SubscribeWeekStyle4Activity) page).goToMain());
    }
}
