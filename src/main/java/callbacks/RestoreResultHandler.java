package callbacks;

import com.mx.evnelia.pro.ui.activity.subscribe.week.style1.SubscribeWeekStyle1Activity;

/**
 * The SubscribeWeekStyle1Activity page's action (kind 2): once billing found the purchase, logs it
 * and leaves a member's page, as {@link purchase.PurchaseCallback} does, under this page's name and
 * by its way out.
 */
public final class RestoreResultHandler extends purchase.PurchaseCallback {
    public RestoreResultHandler(Object target, int kind) {
        super(target, kind, page -> ((SubscribeWeekStyle1Activity) page).pageSource,
                page -> ((SubscribeWeekStyle1Activity) page).goToMainAndFinish());
    }
}
