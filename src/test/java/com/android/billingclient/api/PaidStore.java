package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code only: the Play Billing stand-in made paid. Every product asked for is on sale (as a
 * subscription, whatever type the query names), a purchase flow sells it and reports the purchase
 * to the client's listener, purchase queries answer what was bought or put in owned, and an owned
 * purchase can be consumed (once).
 */
public class PaidStore extends BillingClientImpl {
    public final List<Purchase> owned = new ArrayList<>();
    public final List<String> acknowledged = new ArrayList<>();
    /** The purchase state a purchase flow sells at: 0 purchased, 4 pending. */
    public int soldState = 0;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PaidStore(Context context, PurchasesUpdatedListener listener) {
        super(context, listener);
    }

    public static Purchase purchase(String productId, int state, boolean acknowledged) {
        try {
            return new Purchase("{\"orderId\":\"GPA." + productId + "\",\"productId\":\"" + productId
                    + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"token-" + productId
                    + "\",\"acknowledged\":" + acknowledged + "}", "sig");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(describe(product.getProductId(), BillingClient.ProductType.SUBS));
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK, ""), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ArrayList<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            bought.add(purchase(p.getProductDetails().getProductId(), soldState, false));
        }
        owned.addAll(bought);
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK, ""), bought));
        return result(BillingClient.BillingResponseCode.OK, "");
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        ArrayList<Purchase> answer = new ArrayList<>(owned);
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK, ""), answer));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        acknowledged.add(params.getPurchaseToken());
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK, "")));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean removed = owned.removeIf(p -> p.getPurchaseToken().equals(token));
        BillingResult answer = removed ? result(BillingClient.BillingResponseCode.OK, "")
                : result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "");
        main.post(() -> listener.onConsumeResponse(answer, token));
    }
}
