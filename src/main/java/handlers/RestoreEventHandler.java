package handlers;

import com.mx.evnelia.pro.ui.activity.subscribe.week.style1.SubscribeWeekStyle1BActivity;

/**
 * The SubscribeWeekStyle1BActivity page's action (kind 3): once billing found the purchase, logs it
 * and leaves a member's page, as {@link purchase.PurchaseCallback} does, under this page's name and
 * by its way out.
 */
public final class RestoreEventHandler extends purchase.PurchaseCallback {
    public RestoreEventHandler(Object target, int kind) {
        super(target, kind, page -> ((SubscribeWeekStyle1BActivity) page).pageSource,
                page -> ((SubscribeWeekStyle1BActivity) page).goToMainAndFinish());
    }
}
