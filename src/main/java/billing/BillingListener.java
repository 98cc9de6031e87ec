package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener interface for handling billing-related events.
 */
public interface BillingListener {

    /**
     * Called when the client has successfully connected to the billing service.
     * This method indicates that the client is ready to make billing requests.
     */
    void onConnected();

    /**
     * Called when the client has disconnected from the billing service.
     */
    void onDisconnected();

    /**
     * Called with the updated purchases when one of them is in the purchased state.
     *
     * @param purchases List of updated purchases.
     */
    void onPurchasesUpdated(@NonNull List<Purchase> purchases);

    /**
     * Called when an error occurs during billing operations.
     *
     * @param responseCode The response code indicating the type of error that occurred.
     */
    void onError(int responseCode);
}
