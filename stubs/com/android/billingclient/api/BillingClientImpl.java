// Stand-in for Play Billing's client, answering as a store where nothing is paid:
// - connecting succeeds;
// - a product query answers each product asked for at the plain prices this file holds (see
//   describe); a product of a type other than "subs" or "inapp" is not in the store and is left out;
// - a purchase or purchase-history query answers an empty list;
// - a purchase flow answers USER_CANCELED, and acknowledging or consuming answers ITEM_NOT_OWNED:
//   no purchase goes through;
// - every answer comes on the main looper; a call made while not connected answers
//   SERVICE_DISCONNECTED.
// Only a test may make it paid, by code of its own (a subclass of this class, say).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BillingClientImpl extends BillingClient {
    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2, CLOSED = 3;

    protected final Context context;
    protected final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;

    public BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @Override
    public boolean isReady() {
        return state == CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (state == CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        if (state == DISCONNECTED) {
            state = CONNECTING;
        }
        post(() -> {
            if (state == CONNECTING) {
                state = CONNECTED;
            }
            listener.onBillingSetupFinished(state == CONNECTED ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.SERVICE_DISCONNECTED, "Client was closed while connecting."));
        });
    }

    @Override
    public void endConnection() {
        state = CLOSED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails productDetails = describe(product.getProductId(), product.getProductType());
            if (productDetails != null) {
                details.add(productDetails);
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = isReady() ? result(BillingResponseCode.OK, "") : disconnected();
        post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        return result(BillingResponseCode.USER_CANCELED, "No purchase can be made here.");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = isReady() ? notOwned(params.getPurchaseToken()) : disconnected();
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = isReady() ? notOwned(params.getPurchaseToken()) : disconnected();
        post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /**
     * The product as this store offers it, or null when the type is neither "subs" nor "inapp". The
     * prices it holds are plain, in US dollars: a subscription of $1.99 a week, $29.99 a year or
     * else $4.99 a month, by the word "week" or "year" in its id; an in-app product $9.99.
     */
    static ProductDetails describe(String productId, String productType) {
        if (ProductType.SUBS.equals(productType)) {
            String id = productId.toLowerCase(Locale.US);
            String period = id.contains("week") ? "P1W" : id.contains("year") ? "P1Y" : "P1M";
            long micros = id.contains("week") ? 1_990_000L : id.contains("year") ? 29_990_000L : 4_990_000L;
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(price(micros), micros, "USD", period);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    period.toLowerCase(Locale.US), "offer-" + productId,
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            return new ProductDetails(productId, productType, productId, "", null, Collections.singletonList(offer));
        }
        if (ProductType.INAPP.equals(productType)) {
            long micros = 9_990_000L;
            return new ProductDetails(productId, productType, productId, "",
                    new ProductDetails.OneTimePurchaseOfferDetails(price(micros), micros, "USD"), null);
        }
        return null;
    }

    private static String price(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    private static BillingResult notOwned(String purchaseToken) {
        return result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with token " + purchaseToken + " is owned.");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "The client is not connected.");
    }

    static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private void post(Runnable answer) {
        mainHandler.post(answer);
    }
}
