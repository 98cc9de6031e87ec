// Stand-in for the second billing stack's (com.anjlab.android.iab.v3) answer to a product query.
package com.anjlab.android.iab.v3;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface SkuDetailsSuccessListener {
    void onSkuDetailsSuccess(List<ProductDetails> productDetails);
}
