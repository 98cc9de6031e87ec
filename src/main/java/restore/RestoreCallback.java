package restore;

import purchase.PurchaseCallback;

/**
 * The SubscribeWeekStyle5BActivity page's action (kind 4): once billing found the purchase, logs it
 * and leaves a member's page, as {@link PurchaseCallback} does.
 */
public final class RestoreCallback extends PurchaseCallback {
    public RestoreCallback(Object target, int kind) {
        super(target, kind);
    }
}
