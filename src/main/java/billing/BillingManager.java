package billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.OooOOO0_2;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import billing.PurchasesUpdatedListener;
import com.android.billingclient.api.o00000O_2;
import com.android.billingclient.api.o0000O00_2;
import com.android.billingclient.api.o0000O0O_2;
import com.android.billingclient.api.o00O0000_2;
import com.android.billingclient.api.o00_2;
import com.google.android.gms.internal.play_billing.zzb;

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
    public BillingClientImpl billingClient;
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
                if (billingResult.OooO00o == 0) {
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
        };
        // Set before connecting because a synchronous setup failure calls notifyError, which reads
        // callback.
        this.callback = listener;
        PurchaseUpdateHandler purchasesListener = new PurchaseUpdateHandler();
        OooOOO0_2 clientBuilder = new OooOOO0_2();
        // A null context throws before any client exists, so nothing is bound.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        Objects.requireNonNull(clientBuilder);
        BillingClientImpl billingClientImpl = new BillingClientImpl(clientBuilder, context, purchasesListener);
        billingClient = billingClientImpl;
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
        // Returns true only when already ready. Every other path, including a successful bind,
        // returns false and reports later through clientListener.onBillingSetupFinished.
        BillingClientImpl billingClient = this.billingClient;
        if (billingClient == null) {
            StringDecoder.decode(6201007290254203565L);
            return false;
        } else if (!billingClient.isReady()) {
            // Start the connection to the Play Store billing service
            BillingClientStateListener stateListener = clientListener;
            int errorReason = 1;
            if (billingClient.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingClient.OooOOOO(o0000O00_2.OooO0OO(6));
                stateListener.onBillingSetupFinished(o0000O0O_2.OooO);
            } else if (billingClient.OooO00o == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                BillingResult result = o0000O0O_2.OooO0Oo;
                billingClient.OooOOO(o0000O00_2.OooO00o(37, 6, result));
                stateListener.onBillingSetupFinished(result);
            } else if (billingClient.OooO00o == 3) {
                zzb.zzk("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                BillingResult result = o0000O0O_2.OooOO0;
                billingClient.OooOOO(o0000O00_2.OooO00o(38, 6, result));
                stateListener.onBillingSetupFinished(result);
            } else {
                // Set to 1 before binding so re-entrant calls take the branch above; every path
                // that does not bind sets it back to 0.
                billingClient.OooO00o = 1;
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                billingClient.OooO0oo = new o00000O_2(billingClient, stateListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is considered, and it must belong to
                // com.android.vending and have a class name.
                List<ResolveInfo> services = billingClient.OooO0o0.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName componentName = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", billingClient.OooO0O0);
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            if (billingClient.OooO0o0.bindService(bindIntent, billingClient.OooO0oo, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.");
                                // The bind only starts the connection; readiness is reported
                                // through OooO0oo, so this still returns false.
                                return false;
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                            errorReason = 39;
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                            errorReason = 40;
                        }
                    }
                } else {
                    errorReason = 41;
                }
                // Reset to 0 so a later call can try again. The reason is 39 when binding is
                // refused, 40 for a wrong package or missing class name, 41 when no service
                // resolves, and stays 1 for a null serviceInfo; all report OooO0OO.
                billingClient.OooO00o = 0;
                zzb.zzj("BillingClient", "Billing service unavailable on device.");
                BillingResult result = o0000O0O_2.OooO0OO;
                billingClient.OooOOO(o0000O00_2.OooO00o(errorReason, 6, result));
                stateListener.onBillingSetupFinished(result);
            }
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
        // A null token throws; an empty one gets through here and is reported below as OooO0oO
        // without an exception.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = new ConsumeParams();
        consumeParams.OooO00o = purchaseToken;

        // Creates a listener to handle the response of the consume operation
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public final void OooO00o(@NonNull BillingResult billingResult) {
                // Non-zero codes go to notifyError; the message wrapped in the exception never
                // reaches the listener, since notifyError forwards only the code.
                int responseCode = billingResult.OooO00o;
                if (responseCode == 0) {
                    PurchaseCallback purchaseCallback = callback;
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchaseSuccess(purchase);
                    }
                } else {
                    // a failure in consuming the product
                    notifyError(responseCode, new IllegalStateException(billingResult.OooO0O0));
                }
            }
        };

        // If the consume request cannot be sent, report the failure to the listener
        if (!billingClient.isReady()) {
            // Each failure branch feeds its result straight into the listener, so all of them end
            // in notifyError.
            BillingResult result = o0000O0O_2.OooOO0;
            billingClient.OooOOO(o0000O00_2.OooO00o(2, 3, result));
            listener.OooO00o(result);
        } else {
            if (TextUtils.isEmpty(consumeParams.OooO00o)) {
                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                BillingResult result = o0000O0O_2.OooO0oO;
                billingClient.OooOOO(o0000O00_2.OooO00o(26, 3, result));
                listener.OooO00o(result);
            } else if (!billingClient.OooOO0o) {
                BillingResult result = o0000O0O_2.OooO0O0;
                billingClient.OooOOO(o0000O00_2.OooO00o(27, 3, result));
                listener.OooO00o(result);
            } else if (billingClient.OooOOO0(new o00_2(billingClient, consumeParams, listener), 30000L, new o00O0000_2(billingClient, listener), billingClient.OooO0oo()) == null) {
                BillingResult result = billingClient.OooOO0();
                billingClient.OooOOO(o0000O00_2.OooO00o(25, 3, result));
                listener.OooO00o(result);
            }
        }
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
                                if (productDetails.OooO0oo != null) {
                                    offerToken = ((ProductDetails.SubscriptionOfferDetails) productDetails.OooO0oo.get(i)).OooO00o;
                                }
                                // Without an offer token the params carry only the product
                                // details.
                                if (offerToken == null) {
                                    BillingFlowParams.ProductDetailsParams.Builder productParamBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                                    productParamBuilder.setProductDetails(productDetails);
                                    productDetailsParamsList.add(productParamBuilder.build());
                                } else {
                                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                                    paramsBuilder.setProductDetails(productDetails);
                                    // An empty token throws; the catch below turns it into
                                    // notifyError(-1).
                                    if (TextUtils.isEmpty(offerToken)) {
                                        throw new IllegalArgumentException("offerToken can not be empty");
                                    }
                                    paramsBuilder.OooO0O0 = offerToken;
                                    productDetailsParamsList.add(paramsBuilder.build());
                                }
                            }
                            // Build flow params and launch purchase
                            BillingFlowParams.Builder flowParamsBuilder = new BillingFlowParams.Builder();
                            // The builder gets its own copy of the params list. Null or empty
                            // account and profile IDs are left unset.
                            flowParamsBuilder.OooO0OO = new ArrayList<>(productDetailsParamsList);

                            // Set obfuscatedAccountId if necessary
                            if (!TextUtils.isEmpty(obfuscatedAccountId)) {
                                flowParamsBuilder.OooO00o = obfuscatedAccountId;
                            }

                            // Set obfuscatedProfileId if necessary
                            if (!TextUtils.isEmpty(obfuscatedProfileId)) {
                                flowParamsBuilder.OooO0O0 = obfuscatedProfileId;
                            }

                            BillingFlowParams purchaseParams = flowParamsBuilder.build();

                            // A 0 result only means the flow launched; the purchase itself arrives
                            // through PurchaseUpdateHandler.
                            final BillingResult responseCode = billingClient.launchBillingFlow(activity, purchaseParams);
                            if (responseCode.OooO00o == 0) {
                                Log.i(StringDecoder.decode(6201008518614850221L),
                                        String.format(StringDecoder.decode(6201008484255111853L)));
                            } else {
                                notifyError(responseCode.OooO00o, null);
                                Log.i(StringDecoder.decode(6201008394060798637L),
                                        String.format(StringDecoder.decode(6201008359701060269L), productId, (responseCode.OooO00o)));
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
            int responseCode1 = responseCode.OooO00o;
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
                        purchase.OooO0OO().toString();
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
        BillingClientImpl billingClient = this.billingClient;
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
