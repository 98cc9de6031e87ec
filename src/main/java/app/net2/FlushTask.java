/*
 * Shared Runnable that destroys the BillingManager held in BillingListenerHolder.listener, and
 * does nothing when that field is null.
 */
package app.net2;

import billing.BillingManager;
import billing.purchase.BillingListenerHolder;
import billing.purchase.PurchaseCallback.SyncThread;

public final class FlushTask implements Runnable {

    public static final FlushTask INSTANCE = new FlushTask();

    @Override
    public final void run() {
        int i = SyncThread.ZERO;
        BillingManager com = BillingListenerHolder.listener;
        if (com != null) {
            com.destroy();
        }
    }
}
