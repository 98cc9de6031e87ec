package billing;

import com.android.billingclient.api.Purchase;

/**
 * A callback invoked after a purchase has been consumed successfully.
 */
public interface PurchaseCallback {
    /**
     * Called only when the consume response code is 0, with the purchase that was consumed.
     */
    void onPurchaseSuccess(Purchase purchase);
}
