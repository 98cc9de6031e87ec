// Stand-in for Play Billing's PurchasesUpdatedListener: hears the purchases a purchase flow makes.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
