// Stand-in for the second billing stack (com.anjlab.android.iab.v3) behind utils.billing.BillingUtils:
// a wrapper over Play Billing that hands every call on to the Play Billing stand-in
// (com.android.billingclient.api), so it answers unpaid as that does. A query's answer goes to its
// listener; a failure, and a purchase flow that sells nothing, to the handler's onBillingError.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingProcessor {
    private final IBillingHandler handler;
    private BillingClient client;

    public BillingProcessor(Context context, IBillingHandler handler) {
        this.handler = handler;
        init(context);
    }

    /** Connects unless connected or connecting; the handler hears onBillingInitialized. */
    public void init(Context context) {
        if (client != null) {
            return;
        }
        BillingClient connecting = BillingClient.newBuilder(context)
                .setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        client = connecting;
        connecting.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    handler.onBillingInitialized();
                } else {
                    if (client == connecting) {
                        client = null;
                    }
                    handler.onBillingError(billingResult.getResponseCode(), null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (client == connecting) {
                    client = null;
                }
                handler.onBillingDisconnected();
            }
        });
    }

    public void release() {
        if (client != null) {
            client.endConnection();
            client = null;
        }
    }

    /** With purchasedOnly, pending purchases are left out. */
    public void querySubscribe(boolean purchasedOnly, PurchaseSuccessListener listener) {
        queryPurchases(ProductType.SUBS, purchasedOnly, listener);
    }

    public void queryPurchases(boolean purchasedOnly, PurchaseSuccessListener listener) {
        queryPurchases(ProductType.INAPP, purchasedOnly, listener);
    }

    public void getSubscriptionListingDetails(List<String> productIds, SkuDetailsSuccessListener listener) {
        queryProducts(productIds, ProductType.SUBS, listener);
    }

    public void getPurchaseListingDetails(List<String> productIds, SkuDetailsSuccessListener listener) {
        queryProducts(productIds, ProductType.INAPP, listener);
    }

    public void queryPurchaseHistoryAsyncInApp(PurchaseHistoryResponseListener listener) {
        if (connected()) {
            client.queryPurchaseHistoryAsync(ProductType.INAPP, listener);
        }
    }

    public void consumePurchase(Purchase purchase, ConsumeSuccessListener listener) {
        if (!connected()) {
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        client.consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                listener.onConsumeResponse(purchase, purchaseToken);
            } else {
                handler.onBillingError(billingResult.getResponseCode(), null);
            }
        });
    }

    public void purchase(Activity activity, String productId) {
        launch(activity, productId, ProductType.INAPP, null, null);
    }

    public void subscribe(Activity activity, String productId, String obfuscatedAccountId, String obfuscatedProfileId) {
        launch(activity, productId, ProductType.SUBS, obfuscatedAccountId, obfuscatedProfileId);
    }

    private void launch(Activity activity, String productId, String productType, String accountId, String profileId) {
        queryProducts(Collections.singletonList(productId), productType, details -> {
            if (details.isEmpty()) {
                handler.onBillingError(BillingResponseCode.ITEM_UNAVAILABLE, null);
                return;
            }
            ProductDetails product = details.get(0);
            BillingFlowParams.ProductDetailsParams.Builder productParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
            if (product.getSubscriptionOfferDetails() != null && !product.getSubscriptionOfferDetails().isEmpty()) {
                productParams.setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken());
            }
            BillingFlowParams.Builder flow = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productParams.build()));
            if (!TextUtils.isEmpty(accountId)) {
                flow.setObfuscatedAccountId(accountId);
            }
            if (!TextUtils.isEmpty(profileId)) {
                flow.setObfuscatedProfileId(profileId);
            }
            BillingResult launched = client.launchBillingFlow(activity, flow.build());
            if (launched.getResponseCode() != BillingResponseCode.OK) {
                handler.onBillingError(launched.getResponseCode(), null);
            }
        });
    }

    /** Blank ids are left out; with none left the answer is an empty list. */
    private void queryProducts(List<String> productIds, String productType, SkuDetailsSuccessListener listener) {
        if (!connected()) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            if (!TextUtils.isEmpty(productId)) {
                products.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(productType).build());
            }
        }
        if (products.isEmpty()) {
            listener.onSkuDetailsSuccess(new ArrayList<>());
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        client.queryProductDetailsAsync(params, (billingResult, details) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                listener.onSkuDetailsSuccess(details);
            } else {
                handler.onBillingError(billingResult.getResponseCode(), null);
            }
        });
    }

    private void queryPurchases(String productType, boolean purchasedOnly, PurchaseSuccessListener listener) {
        if (!connected()) {
            return;
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
        client.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                handler.onBillingError(billingResult.getResponseCode(), null);
                return;
            }
            ArrayList<Purchase> kept = new ArrayList<>();
            ArrayList<String> productIds = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (!purchasedOnly || purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    kept.add(purchase);
                    productIds.addAll(purchase.getProducts());
                }
            }
            listener.onPurchaseSuccess(kept, productIds);
        });
    }

    /** A call made while not connected is reported to the handler as SERVICE_DISCONNECTED. */
    private boolean connected() {
        if (client != null && client.isReady()) {
            return true;
        }
        handler.onBillingError(BillingResponseCode.SERVICE_DISCONNECTED, null);
        return false;
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            handler.onProductPurchased(purchases);
        } else {
            handler.onBillingError(billingResult.getResponseCode(), null);
        }
    }
}
