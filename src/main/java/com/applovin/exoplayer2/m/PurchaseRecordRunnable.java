/*
 * Runnable that checks one purchase history record against two plan product ids and, for each
 * match, sets a stored flag to true and notifies the optional callback with Boolean.TRUE. The
 * target is the record and the callback is an Action1; both are cast when run() executes.
 */
package com.applovin.exoplayer2.m;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.common.billing.BillingType;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.config.PrefsManager;

import app.strings2.StringDecoder;

public final class PurchaseRecordRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object callback;

    @Override // java.lang.Runnable
    public final void run() {
        // The kind is never examined; every value takes the same path.
        switch (this.kind) {
            default:
                // These casts sit outside the try, so a wrong target or callback type is not
                // caught below.
                PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) this.target;
                Action1 action = (Action1) this.callback;
                try {
                    // The two checks are independent: a record holding both products invokes the
                    // callback twice, no match leaves everything untouched, and false is never
                    // reported.
                    if (purchaseHistoryRecord.getProducts().contains(BaseBillingActivity.SubscriptionConfig.getPlanProductId("week_style_5", BillingType.YEAR))) {
                        PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201161921961761453L), true);
                        if (action != null) {
                            action.call(Boolean.TRUE);
                        }
                    }
                    if (purchaseHistoryRecord.getProducts().contains(BaseBillingActivity.SubscriptionConfig.getPlanProductId("plan83_b_life", BillingType.YEAR))) {
                        PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201161840357382829L), true);
                        if (action != null) {
                            action.call(Boolean.TRUE);
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public PurchaseRecordRunnable(Object target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }
}
