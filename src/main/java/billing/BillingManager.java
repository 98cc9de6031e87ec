package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.billing.QueryProductsTask;
import app.strings2.StringDecoder;

/**
 * A class for interacting with Google Play Billing.
 */
public final class BillingManager {
    /**
     * Cleared by destroy; every event path null-checks it, so events after destroy are dropped.
     */
    public BillingListener callback;
    public BillingClientStateListener clientListener;
    public BillingClient billingClient;
    public static final int defaultCode;

    static {
        defaultCode = 0;
        StringDecoder.decode(6201003948769647277L);
    }

    /**
     * Creates a new instance of {@link BillingManager} with the specified {@link Context}.
     *
     * @param context  The context to use for accessing system services.
     * @param listener The listener for billing events.
     */
    public BillingManager(Context context, BillingListener listener) {
        // Must exist before connectIfNeeded runs at the end of this constructor, which hands it to
        // the client and may call it synchronously.
        this.clientListener = new BillingClientStateListener() {
            @Override
            public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // 0 is BillingResponseCode.OK; any setup failure is reported as -1 rather than its
                // own code.
                if (billingResult.getResponseCode() == 0) {
                    // Notify the callback that the billing client has connected
                    BillingListener billingListener = callback;
                    if (billingListener != null) {
                        billingListener.onConnected();
                    }
                } else {
                    StringDecoder.decode(6201008973881383597L);
                    StringDecoder.decode(6201008870802168493L);
                    notifyError(-1, null);
                }
            }

            @Override
            public final void onBillingServiceDisconnected() {
                BillingListener billingListener = callback;
                if (billingListener != null) {
                    billingListener.onDisconnected();
                }
            }
        };
        // Set before connecting because a synchronous setup failure calls notifyError, which reads
        // callback.
        this.callback = listener;
        PurchaseUpdateHandler purchasesListener = new PurchaseUpdateHandler();
        // A null context throws before any client exists, so nothing is bound.
        billingClient = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
        // Connecting starts right away; the outcome arrives through clientListener.
        if (!isReady()) {
            connectIfNeeded();
        }
    }

    /**
     * Checks if the billing client is ready to process requests and starts
     * connecting to the billing service otherwise.
     *
     * @return true if the billing client is ready, false otherwise.
     */
    public final boolean connectIfNeeded() {
        // Returns true only when already ready. Every other path returns false and reports later
        // through clientListener.onBillingSetupFinished.
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            StringDecoder.decode(6201007290254203565L);
            return false;
        } else if (!billingClient.isReady()) {
            // Start the connection to the Play Store billing service
            billingClient.startConnection(clientListener);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Consumes a purchase.
     *
     * @param purchase The purchase to consume.
     * @param callback The callback to be notified when the purchase has been consumed.
     */
    public final void consumePurchase(final Purchase purchase, final PurchaseCallback callback) {
        // Returns silently when not ready: neither the callback nor notifyError is called.
        if (!isReady()) return;

        // Creates a consume params object with the purchase token as a parameter
        String purchaseToken = purchase.getPurchaseToken();
        // A null token throws; an empty one gets through here and the client answers it as an error.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();

        // Creates a listener to handle the response of the consume operation
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public final void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String token) {
                // Non-zero codes go to notifyError; the message wrapped in the exception never
                // reaches the listener, since notifyError forwards only the code.
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    PurchaseCallback purchaseCallback = callback;
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchaseSuccess(purchase);
                    }
                } else {
                    // a failure in consuming the product
                    notifyError(responseCode, new IllegalStateException(billingResult.getDebugMessage()));
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Acknowledges a purchase, as consumePurchase consumes one: the callback hears a success, any
     * other answer goes to notifyError.
     */
    public final void acknowledgePurchase(final Purchase purchase, final PurchaseCallback callback) {
        if (!isReady()) return;
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(params, billingResult -> {
            if (billingResult.getResponseCode() == 0) {
                if (callback != null) {
                    callback.onPurchaseSuccess(purchase);
                }
            } else {
                notifyError(billingResult.getResponseCode(), new IllegalStateException(billingResult.getDebugMessage()));
            }
        });
    }

    /**
     * Runs a task when the billing client is ready.
     *
     * @param task The task to run.
     */
    public final void runWhenConnected(Runnable task) {
        // The task runs only if the client is ready at this moment; otherwise a connection is
        // started and the task is dropped, not queued.
        if (connectIfNeeded()) {
            task.run();
        }
    }

    /**
     * Queries product details for the specified product IDs.
     *
     * @param skuList  The list of product IDs to fetch details for.
     * @param type     The type of product to fetch details for.
     * @param callback The callback to be notified when the product details have been fetched.
     */
    public final void querySkuDetails(List<String> skuList, String type, @NonNull ProductDetailsCallback callback) {
        // An empty list does nothing and the callback is never called.
        if (skuList.size() > 0) {
            runWhenConnected(new QueryProductsTask(this, skuList, type, callback));
        }
    }

    /**
     * Launches the purchase flow for the specified product ID.
     *
     * @param activity            The activity from which to launch the purchase flow.
     * @param productId           The product ID to purchase.
     * @param productType         The type of product to purchase.
     * @param obfuscatedAccountId The obfuscated account ID to attach to the purchase.
     * @param obfuscatedProfileId The obfuscated profile ID to attach to the purchase.
     */
    public final void launchPurchaseFlow(Activity activity, String productId, String productType, String obfuscatedAccountId, String obfuscatedProfileId) {
        // Check if it is possible to launch the purchase flow
        if (!isReady() || TextUtils.isEmpty(productId) || TextUtils.isEmpty(productType)) return;
        // Check if the billing client is connected
        if (!connectIfNeeded()) {
            notifyError(-1, null);
            String.format(StringDecoder.decode(6201006993901460141L), productId);
            return;
        }
        // Create a list of product IDs and get the purchase details
        final ArrayList<String> skuList = new ArrayList<>();
        // The single product ID is queried first; the purchase UI opens only from inside the
        // details callback.
        skuList.add(productId);
        try {
            querySkuDetails(skuList, productType, new ProductDetailsCallback() {
                @Override
                public final void onProductDetailsLoaded(List<ProductDetails> details) {
                    try {
                        // An empty details list is reported as -1.
                        if (details.size() > 0) {
                            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                            for (int i = 0; i < details.size(); i++) {
                                final ProductDetails productDetails = details.get(i);
                                String offerToken = null;
                                if (productDetails.getSubscriptionOfferDetails() != null) {
                                    offerToken = productDetails.getSubscriptionOfferDetails().get(i).getOfferToken();
                                }
                                // Without an offer token the params carry only the product
                                // details.
                                if (offerToken == null) {
                                    BillingFlowParams.ProductDetailsParams.Builder productParamBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    productParamBuilder.setProductDetails(productDetails);
                                    productDetailsParamsList.add(productParamBuilder.build());
                                } else {
                                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                    paramsBuilder.setProductDetails(productDetails);
                                    // An empty token throws; the catch below turns it into
                                    // notifyError(-1).
                                    if (TextUtils.isEmpty(offerToken)) {
                                        throw new IllegalArgumentException("offerToken can not be empty");
                                    }
                                    paramsBuilder.setOfferToken(offerToken);
                                    productDetailsParamsList.add(paramsBuilder.build());
                                }
                            }
                            // Build flow params and launch purchase
                            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                            // The builder gets its own copy of the params list. Null or empty
                            // account and profile IDs are left unset.
                            flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));

                            // Set obfuscatedAccountId if necessary
                            if (!TextUtils.isEmpty(obfuscatedAccountId)) {
                                flowParamsBuilder.setObfuscatedAccountId(obfuscatedAccountId);
                            }

                            // Set obfuscatedProfileId if necessary
                            if (!TextUtils.isEmpty(obfuscatedProfileId)) {
                                flowParamsBuilder.setObfuscatedProfileId(obfuscatedProfileId);
                            }

                            BillingFlowParams purchaseParams = flowParamsBuilder.build();

                            // A 0 result only means the flow launched; the purchase itself arrives
                            // through PurchaseUpdateHandler.
                            final BillingResult responseCode = billingClient.launchBillingFlow(activity, purchaseParams);
                            if (responseCode.getResponseCode() == 0) {
                                Log.i(StringDecoder.decode(6201008518614850221L),
                                        String.format(StringDecoder.decode(6201008484255111853L)));
                            } else {
                                notifyError(responseCode.getResponseCode(), null);
                                Log.i(StringDecoder.decode(6201008394060798637L),
                                        String.format(StringDecoder.decode(6201008359701060269L), productId, (responseCode.getResponseCode())));
                            }
                        } else {
                            notifyError(-1, null);
                            Log.i(StringDecoder.decode(6201008209377204909L),
                                    String.format(StringDecoder.decode(6201008175017466541L), productId));
                        }
                    } catch (Exception e1) {
                        // Any exception while building or launching, including an empty offer
                        // token, is reported as -1.
                        e1.printStackTrace();
                        notifyError(-1, null);
                        Log.i(StringDecoder.decode(6201007930204330669L),
                                String.format(StringDecoder.decode(6201007895844592301L), productId));
                    }
                }
            });
        } catch (Exception e2) {
            // Exceptions thrown synchronously while querying are reported as -1; the exception
            // itself is not forwarded.
            StringDecoder.decode(6201007071210871469L);
            notifyError(-1, e2);
        }
    }

    /**
     * Destroys the current instance.
     */
    public final void destroy() {
        // billingClient is nulled even if endConnection throws, so isReady is false afterwards and
        // calls return early; callback is cleared so no further events reach the listener.
        try {
            billingClient.endConnection();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            billingClient = null;
        }
        callback = null;
    }

    /**
     * The listener for purchase updates from the billing client.
     */
    public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {

        /**
         * Called when purchases have been updated.
         *
         * @param responseCode The result of the update.
         * @param purchases    The updated purchases, or {@code null}.
         */
        @Override
        public final void onPurchasesUpdated(@NonNull BillingResult responseCode, @Nullable List<Purchase> purchases) {
            // 0 is BillingResponseCode.OK; states 1 and 2 are Purchase.PurchaseState PURCHASED and
            // PENDING. A 0 code with a null list is reported as error 0.
            int responseCode1 = responseCode.getResponseCode();
            if (responseCode1 == 0 && purchases != null) {
                for (final Purchase purchase : purchases) {
                    int purchaseStatus = purchase.getPurchaseState();
                    if (purchaseStatus == 1) {
                        StringDecoder.decode(6201007535067339437L);
                        purchases.toString();
                        if (callback != null) {
                            // The whole list is passed once per purchased entry: two purchased
                            // items deliver the same list twice. Pending items are never passed
                            // on.
                            callback.onPurchasesUpdated(purchases);
                        }
                    } else if (purchaseStatus == 2) {
                        StringDecoder.decode(6201007431988124333L);
                        purchase.getProducts().toString();
                    }
                }
            } else {
                // Handle any other error codes.
                notifyError(responseCode1, null);
            }
        }
    }

    /**
     * Notifies the listener of an error that occurred.
     *
     * @param errorCode The error code to include in the notification.
     * @param t         The related exception, or {@code null}; it is not passed to the listener.
     */
    public final void notifyError(int errorCode, Throwable t) {
        // Without a callback the error is dropped; t is never forwarded.
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    /**
     * Determines if the billing client is ready to use.
     *
     * @return {@code true} if the billing client is ready, {@code false} otherwise.
     */
    public final boolean isReady() {
        BillingClient billingClient = this.billingClient;
        // False after destroy, since billingClient is then null.
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Launches the purchase flow for an in-app product with the given product ID.
     *
     * @param activity  The calling activity.
     * @param productId The ID of the product to be purchased.
     */
    public final void launchInAppPurchase(Activity activity, String productId) {
        // Same flow as launchSubscription, with its own decoded product type and account and
        // profile IDs.
        launchPurchaseFlow(activity, productId, StringDecoder.decode(6201006749088324269L),
                StringDecoder.decode(6201006723318520493L), StringDecoder.decode(6201006719023553197L));
    }

    /**
     * Launches the purchase flow for a subscription product with the given product ID.
     *
     * @param activity  The calling activity.
     * @param productId The ID of the subscription product to be purchased.
     */
    public final void launchSubscription(Activity activity, String productId) {
        launchPurchaseFlow(activity, productId, StringDecoder.decode(6201006688958782125L),
                StringDecoder.decode(6201006667483945645L), StringDecoder.decode(6201006663188978349L));
    }

}
