package billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * A callback for handling product details response from the Google Play Billing API.
 */
public interface ProductDetailsCallback {
    /**
     * Called when product details are loaded from the Google Play Billing API.
     *
     * @param productDetailsList The list of loaded product details.
     */
    void onProductDetailsLoaded(List<ProductDetails> productDetailsList);
}
