/*
 * Receives each purchase that an acknowledgement request reports as successful and reports running
 * totals. The purchase is appended to the shared purchase list and its product ids to the shared
 * id list. Both whole lists then go to the restore callback, so the callback may fire once per
 * purchase with ever larger lists.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.PurchaseCallback;
import billing.PurchasesRestoreCallback;

import app.strings2.StringDecoder;

public final class PurchaseAccumulator implements PurchaseCallback {
    public final List purchases;
    public final List skus;
    public final PurchasesRestoreCallback callback;

    public PurchaseAccumulator(List list, List list2, PurchasesRestoreCallback purchasesRestoreCallback) {
        this.purchases = list;
        this.skus = list2;
        this.callback = purchasesRestoreCallback;
    }

    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        List list = this.purchases;
        List list2 = this.skus;
        PurchasesRestoreCallback purchasesRestoreCallback = this.callback;
        StringDecoder.decode(6201005640986761901L);
        purchase.getProducts().toString();
        StringDecoder.decode(6201005550792448685L);
        list.add(purchase);
        list2.addAll(purchase.getProducts());
        // A null callback only skips the report; the lists still grow.
        if (purchasesRestoreCallback != null) {
            purchasesRestoreCallback.onPurchasesRestored(list, list2);
        }
    }
}
