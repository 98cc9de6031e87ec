/*
 * Collects a successful purchase into lists supplied by its creator and reports them. The purchase
 * is appended to the purchase list and all of its product ids to the id list, and both full lists
 * go to the restore callback when one is set. Lists shared between calls keep growing, so each
 * report also includes earlier purchases.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.PurchaseCallback;
import billing.PurchasesRestoreCallback;

import app.strings2.StringDecoder;

public final class PurchaseCollector implements PurchaseCallback {
    public final List purchases;
    public final List skus;
    public final PurchasesRestoreCallback callback;

    public PurchaseCollector(List list, List list2, PurchasesRestoreCallback purchasesRestoreCallback) {
        this.purchases = list;
        this.skus = list2;
        this.callback = purchasesRestoreCallback;
    }

    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        List list = this.purchases;
        List list2 = this.skus;
        PurchasesRestoreCallback purchasesRestoreCallback = this.callback;
        StringDecoder.decode(6201004760518466221L);
        purchase.toString();
        StringDecoder.decode(6201004666029185709L);
        list.add(purchase);
        list2.addAll(purchase.getProducts());
        if (purchasesRestoreCallback != null) {
            purchasesRestoreCallback.onPurchasesRestored(list, list2);
        }
    }
}
