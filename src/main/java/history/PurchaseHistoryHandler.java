package history;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

/**
 * Carries the action of a purchase-history query to the listener that answers it
 * (NotificationDialog2Binding), which hands it each matching record's result.
 */
public final class PurchaseHistoryHandler {
    public final Action1 target;

    public PurchaseHistoryHandler(Action1 target) {
        this.target = target;
    }
}
