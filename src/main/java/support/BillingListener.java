package support;

import com.mx.evnelia.pro.ui.activity.subscribe.week.style3.SubscribeWeekStyle3BActivity;

/**
 * The SubscribeWeekStyle3BActivity page's action: once billing found the purchase, logs it and
 * leaves a member's page, as {@link purchase.PurchaseCallback} does, under this page's name and by
 * its way out.
 */
public final class BillingListener extends purchase.PurchaseCallback {
    public BillingListener(Object target) {
        super(target, 0, page -> ((SubscribeWeekStyle3BActivity) page).pageKey,
                page -> ((SubscribeWeekStyle3BActivity) page).returnToMainOrFinish());
    }
}
