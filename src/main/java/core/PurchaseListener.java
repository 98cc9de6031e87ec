package core;

import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5Activity;

/**
 * The SubscribeWeekStyle5Activity page's action (kind 2): once billing found the purchase, logs it
 * and leaves a member's page, as {@link purchase.PurchaseCallback} does, under this page's name and
 * by its way out.
 */
public final class PurchaseListener extends purchase.PurchaseCallback {
    public PurchaseListener(Object target, int kind) {
        super(target, kind, page -> ((SubscribeWeekStyle5Activity) page).pageName,
                page -> ((SubscribeWeekStyle5Activity) page).exitToMain());
    }
}
