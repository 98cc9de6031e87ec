package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import app.strings2.StringDecoder;

/**
 * A listener for handling product details responses from the Google Play Billing API.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingManager billingManager;
    public final ProductDetailsCallback callback;
    /**
     * Read only for its size when the response fails.
     */
    public final List skus;

    /**
     * Creates a new product details listener.
     *
     * @param billingManager The billing manager that is notified of errors.
     * @param callback The callback for product details response.
     * @param skus The list of product IDs for which the details were requested.
     */
    public ProductDetailsListener(BillingManager billingManager, ProductDetailsCallback callback, List skus) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.skus = skus;
    }

    /**
     * Called when product details have been received from the Google Play Billing API.
     *
     * @param billingResult The billing result for the product details response.
     * @param productDetailsList The list of product details.
     */
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        // 0 is the success code; any other code goes to the billing manager's error path and the
        // callback is skipped.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // Call the product details callback if response is successful
            ProductDetailsCallback productDetailsCallback = callback;
            // With no callback a successful result is dropped without notice.
            if (productDetailsCallback != null) {
                productDetailsCallback.onProductDetailsLoaded(productDetailsList);
            }
        } else {
            // Only the code reaches the billing listener; the requested IDs are not reported.
            billingManager.notifyError(responseCode, null);
            String.format(StringDecoder.decode(6201008707593411245L), skus.size(), responseCode);
        }
    }
}
