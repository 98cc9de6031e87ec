package app.billing;

import com.android.billingclient.api.OooOO0_2;
import com.android.billingclient.api.OooOo00_2;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import billing.BillingManager;
import billing.PurchasesRestoreCallback;

import app.strings2.StringDecoder;

/**
 * Handles a purchases query result. With autoAcknowledge the callback fires once for each
 * already-acknowledged purchase and once more for each acknowledgement that succeeds, each time
 * with the growing lists. Without it, the callback fires once after the loop.
 */
public final class PurchaseResponseListener implements OooOo00_2 {
    public final BillingManager activity;
    public final PurchasesRestoreCallback callback;
    public final boolean autoAcknowledge;

    public PurchaseResponseListener(BillingManager billingManager, PurchasesRestoreCallback purchasesRestoreCallback, boolean z) {
        this.activity = billingManager;
        this.callback = purchasesRestoreCallback;
        this.autoAcknowledge = z;
    }

    @Override
    public final void OooO00o(OooOO0_2 billingResult, List list) {
        BillingManager billingManager = this.activity;
        PurchasesRestoreCallback purchasesRestoreCallback = this.callback;
        boolean acknowledge = this.autoAcknowledge;
        Objects.requireNonNull(billingManager);
        // A non-zero response code is dropped without calling the callback.
        if (billingResult.OooO00o == 0) {
            if (list != null && !list.isEmpty()) {
                ArrayList<Purchase> purchases = new ArrayList<>();
                ArrayList skus = new ArrayList<>();
                for (Purchase purchase : (List<Purchase>) list) {
                    // Only purchases whose OooO00o() returns 1 are counted; the rest are skipped.
                    if (purchase.OooO00o() == 1) {
                        StringDecoder.decode(6201005950224407213L);
                        purchase.toString();
                        if (acknowledge) {
                            // A missing "acknowledged" field counts as acknowledged, so such a
                            // purchase is reported directly.
                            if (purchase.OooO0OO.optBoolean("acknowledged", true)) {
                                purchases.add(purchase);
                                skus.addAll(purchase.OooO0OO());
                                if (purchasesRestoreCallback != null) {
                                    purchasesRestoreCallback.onResult(purchases, skus);
                                }
                                StringDecoder.decode(6201005855735126701L);
                                purchase.toString();
                            } else {
                                // Not yet acknowledged: report it once the acknowledgement succeeds
                                billingManager.acknowledgePurchase(purchase,
                                        new PurchaseAccumulator(purchases, skus, purchasesRestoreCallback));
                            }
                        } else {
                            purchases.add(purchase);
                            skus.addAll(purchase.OooO0OO());
                        }
                    } else {
                        StringDecoder.decode(6201005739771009709L);
                        purchase.toString();
                    }
                }
                // In this mode the callback gets exactly one call, with empty lists if no purchase
                // qualified.
                if (!acknowledge && purchasesRestoreCallback != null) {
                    purchasesRestoreCallback.onResult(purchases, skus);
                }
            } else {
                StringDecoder.decode(6201006036123753133L);
                // A null or empty result still reaches the callback as two new empty lists.
                if (purchasesRestoreCallback != null) {
                    purchasesRestoreCallback.onResult(new ArrayList<>(), new ArrayList<>());
                }
            }
        }
    }
}
