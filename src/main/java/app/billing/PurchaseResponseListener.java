/*
 * Handles the result of a purchases query and reports owned purchases to a restore callback. Only
 * response code 0 is handled; any other code returns without calling the callback. A null or empty
 * list is reported as two new empty lists. Otherwise purchased entries are gathered into a
 * purchase list and a product id list. autoAcknowledge decides how they are reported: once after
 * the loop, or per purchase as each is found already acknowledged or is acknowledged through the
 * billing manager.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import billing.BillingManager;
import billing.PurchasesRestoreCallback;

import app.strings2.StringDecoder;

public final class PurchaseResponseListener implements PurchasesResponseListener {
    public final BillingManager activity;
    public final PurchasesRestoreCallback callback;
    public final boolean autoAcknowledge;

    public PurchaseResponseListener(BillingManager billingManager, PurchasesRestoreCallback purchasesRestoreCallback, boolean z) {
        this.activity = billingManager;
        this.callback = purchasesRestoreCallback;
        this.autoAcknowledge = z;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        BillingManager billingManager = this.activity;
        PurchasesRestoreCallback purchasesRestoreCallback = this.callback;
        boolean acknowledge = this.autoAcknowledge;
        // Throws NullPointerException before the response is examined if no billing manager was
        // given.
        Objects.requireNonNull(billingManager);
        if (billingResult.getResponseCode() == 0) {
            if (list != null && !list.isEmpty()) {
                // Both lists are shared with every PurchaseAccumulator created below, so purchases
                // whose acknowledgement succeeds later are added to these same lists.
                ArrayList<Purchase> purchases = new ArrayList<>();
                ArrayList skus = new ArrayList<>();
                for (Purchase purchase : list) {
                    // Only purchases in state 1 (purchased) are counted; the rest are skipped.
                    if (purchase.getPurchaseState() == 1) {
                        StringDecoder.decode(6201005950224407213L);
                        purchase.toString();
                        if (acknowledge) {
                            if (purchase.isAcknowledged()) {
                                purchases.add(purchase);
                                skus.addAll(purchase.getProducts());
                                if (purchasesRestoreCallback != null) {
                                    // Reports the lists gathered so far, so three already
                                    // acknowledged purchases make the callback run three times,
                                    // with lists of one, two and three entries.
                                    purchasesRestoreCallback.onPurchasesRestored(purchases, skus);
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
                            skus.addAll(purchase.getProducts());
                        }
                    } else {
                        StringDecoder.decode(6201005739771009709L);
                        purchase.toString();
                    }
                }
                // In acknowledge mode there is no final report; if no purchase is in state 1, the
                // callback is not called at all.
                if (!acknowledge && purchasesRestoreCallback != null) {
                    purchasesRestoreCallback.onPurchasesRestored(purchases, skus);
                }
            } else {
                StringDecoder.decode(6201006036123753133L);
                if (purchasesRestoreCallback != null) {
                    purchasesRestoreCallback.onPurchasesRestored(new ArrayList<>(), new ArrayList<>());
                }
            }
        }
    }
}
