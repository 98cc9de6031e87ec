/*
 * Turns a purchases query result into a list of completed purchases plus their product IDs and
 * reports both through an optional PurchasesRestoreCallback. With autoAcknowledge off, completed
 * purchases are gathered and delivered in one callback after the loop. With it on, already
 * acknowledged purchases are reported as they are found. Any others go to the BillingManager's
 * consumePurchase with a PurchaseCollector that shares the same lists. A non-OK response code
 * produces no callback.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings2.StringDecoder;
import billing.BillingManager;
import billing.PurchasesRestoreCallback;

public final class PurchaseQueryListener implements PurchasesResponseListener {
   public final BillingManager acknowledger;
   public final PurchasesRestoreCallback callback;
   public final boolean autoAcknowledge;

   public PurchaseQueryListener(BillingManager acknowledger, PurchasesRestoreCallback callback, boolean autoAcknowledge) {
      this.acknowledger = acknowledger;
      this.callback = callback;
      this.autoAcknowledge = autoAcknowledge;
   }

   public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
      BillingManager acknowledger = this.acknowledger;
      PurchasesRestoreCallback callback = this.callback;
      boolean autoAcknowledge = this.autoAcknowledge;
      Objects.requireNonNull(acknowledger);
      // Only response code 0 (OK) is processed; any other code returns without calling the
      // callback.
      if (result.getResponseCode() == 0) {
         if (purchases != null && !purchases.isEmpty()) {
            ArrayList<Purchase> restored = new ArrayList<>();
            ArrayList products = new ArrayList<>();
            for (Purchase purchase : purchases) {
               // State 1 marks a completed purchase
               if (purchase.getPurchaseState() == 1) {
                  StringDecoder.decode(6201004996741667501L);
                  purchase.getProducts().toString();
                  if (autoAcknowledge) {
                     if (purchase.isAcknowledged()) {
                        restored.add(purchase);
                        products.addAll(purchase.getProducts());
                        if (callback != null) {
                           // Called once per acknowledged purchase, each time with the lists built
                           // so far, so successive calls see the same lists grow.
                           callback.onPurchasesRestored(restored, products);
                        }

                        StringDecoder.decode(6201004910842321581L);
                        purchase.toString();
                     } else {
                        // This purchase is not added here; the collector receives the shared lists
                        // and the callback instead.
                        acknowledger.consumePurchase(purchase, new PurchaseCollector(restored, products, callback));
                     }
                  } else {
                     restored.add(purchase);
                     products.addAll(purchase.getProducts());
                  }
               } else {
                  StringDecoder.decode(6201004794878204589L);
                  purchase.getProducts().toString();
               }
            }

            // In auto mode the results were already sent from inside the loop, so this call is
            // skipped.
            if (!autoAcknowledge && callback != null) {
               callback.onPurchasesRestored(restored, products);
            }
         } else {
            StringDecoder.decode(6201005082641013421L);

            if (callback != null) {
               callback.onPurchasesRestored(new ArrayList<>(), new ArrayList<>());
            }
         }
      }
   }
}
