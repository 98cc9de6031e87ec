package purchase;

import com.mx.evnelia.pro.ui.activity.subscribe.week.style2.SubscribeWeekStyle2Activity;

/**
 * The SubscribeWeekStyle2Activity page's action (kind 2): once billing found the purchase, logs it
 * and leaves a member's page, as {@link purchase.PurchaseCallback} does, under this page's name and
 * by its way out.
 */
public final class PurchaseListener extends purchase.PurchaseCallback {
    public PurchaseListener(Object target, int kind) {
        super(target, kind, page -> ((SubscribeWeekStyle2Activity) page).pageKey,
                page -> ((SubscribeWeekStyle2Activity) page).returnToMain());
    }
}
