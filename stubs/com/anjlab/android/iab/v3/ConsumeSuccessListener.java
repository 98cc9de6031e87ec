// Stand-in for the second billing stack's (com.anjlab.android.iab.v3) answer to a consumed purchase.
package com.anjlab.android.iab.v3;

import com.android.billingclient.api.Purchase;

public interface ConsumeSuccessListener {
    void onConsumeResponse(Purchase purchase, String purchaseToken);
}
