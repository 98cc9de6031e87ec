package com.applovin.exoplayer2.m;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.common.billing.BillingType;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.config.PrefsManager;

import app.strings2.StringDecoder;

public final class OooO0OO_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            default:
                PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) this.OooO0OO;
                Action1 action = (Action1) this.OooO0oo;
                try {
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

    public OooO0OO_2(Object first, Object second, int kind) {
        this.OooO00o = kind;
        this.OooO0OO = first;
        this.OooO0oo = second;
    }
}
