package app.tasks2;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.List;

import billing.BillingManager;
import billing.PurchasesRestoreCallback;

import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder;

/**
 * For the first restored history entry whose products include targetSku, sends that purchase's
 * token to the billing client to acknowledge, and runs the action once that succeeds.
 */
public final class PurchaseHandler implements PurchasesRestoreCallback {
    public final BaseBillingActivity activity;
    public final Action0 action;
    public final String targetSku;

    public PurchaseHandler(String targetSku, BaseBillingActivity activity, Action0 action) {
        this.targetSku = targetSku;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onPurchasesRestored(List purchasesHistoryList, List purchasesList) {
        String targetSku = this.targetSku;
        BaseBillingActivity activity = this.activity;
        Action0 action = this.action;
        
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(6201151382112017069L));
        Intrinsics.checkNotNullParameter(action, StringDecoder.decode(6201151352047245997L));
        StringDecoder.decode(6201151296212671149L);
        StringDecoder.decode(6201151240378096301L);
        // The loop ends at the first match even when billing is missing or not ready, so later
        // entries are never tried.
        for (Purchase purchase : (List<Purchase>) purchasesHistoryList) {
            List<String> products = purchase.getProducts();

            if (!products.contains(targetSku)) continue;
            BillingManager billingManager = activity.billingClient;
            // A null manager or a client that is not ready uses up the match with no error
            // reported.
            if (billingManager != null) {
                if (billingManager.isReady()) {
                    try {
                        // The request carries only the purchase token; a missing one goes through
                        // notifyError like any other failure. The action runs once it is acknowledged.
                        billingManager.acknowledgePurchase(purchase, acknowledged -> action.call());
                    } catch (Exception e) {
                        Log.i(StringDecoder.decode(6201006637419174573L), StringDecoder.decode(6201006603059436205L), e);
                        billingManager.notifyError(-1, e);
                    }
                }
            }
            // Only the first purchase that contains the product is handled.
            break;
        }
    }
}
