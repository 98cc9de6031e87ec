// Stand-in for the second billing stack's (com.anjlab.android.iab.v3) answer to a purchase query:
// the purchases and the ids of the products they hold.
package com.anjlab.android.iab.v3;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseSuccessListener {
    void onPurchaseSuccess(List<Purchase> purchases, List<String> productIds);
}
