package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * A callback interface for handling the restoration of purchases.
 */
public interface PurchasesRestoreCallback {

    /**
     * Called when the purchases have been restored.
     *
     * @param restoredPurchases The list of restored purchases.
     * @param activeSubscriptions The list of product IDs.
     */
    void onPurchasesRestored(@NonNull List<Purchase> restoredPurchases, @NonNull List<String> activeSubscriptions);
}
