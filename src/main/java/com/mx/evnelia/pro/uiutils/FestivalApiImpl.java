package com.mx.evnelia.pro.uiutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.github.dranorix.activity.FestivalPaymentListener;
import com.github.dranorix.activity.FestivalShareListener;
import com.github.dranorix.utils.action.MiddleAction0;
import com.github.dranorix.utils.action.MiddleAction1;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.Collections;
import java.util.List;

import app.analytics.EventTracker;
import app.host.ActivityHooks;
import app.util4.DeviceInfo2;
import app.util4.SubscriptionPrefs;
import billing.BillingListener;
import billing.BillingManager;

/**
 * The app's side of the festival module (AppConfigProvider hands it out). The module's pages call
 * the billing hooks under these names: showAgreementDialog connects the page's billing (the first
 * action once connected, the second on a purchase), showConfirmDialog buys a subscription,
 * requestPermission asks a subscription's price and showPrivacyDialog ends the connection; payOrder
 * buys a festival plan and tells its listener the outcome. Logs go to the app's analytics. There is
 * no sign-in here: no user is a Google or Facebook user.
 */
public class FestivalApiImpl implements ActivityHooks {
    private BillingManager billing;
    private FestivalPaymentListener paymentListener;
    private String paymentTag;

    @Override
    public String getVersionName() {
        return DeviceInfo2.getVersionName(App.getContext());
    }

    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void onAppLaunch() {
    }

    @Override
    public void onAppExit() {
    }

    @Override
    public String getChannelName() {
        return UserManager.getInstance().getBuyUserChannel();
    }

    @Override
    public void initSdk() {
    }

    @Override
    public void prepareHooks() {
    }

    @Override
    public void loadConfig() {
    }

    @Override
    public void warmUp() {
    }

    @Override
    public void saveLog(String event) {
        EventTracker.logEvent(event);
    }

    @Override
    public void saveLog(String event, String key, String value, String key2, String value2) {
        EventTracker.logEventWithTwoPairs(event, key, value, key2, value2);
    }

    @Override
    public void saveLog(String event, String key, String value, String key2, String value2, String key3,
                        String value3, String key4, String value4) {
        EventTracker.logEventWithFourPairs(event, key, value, key2, value2, key3, value3, key4, value4);
    }

    @Override
    public void getAppIcon() {
    }

    @Override
    public void openLoginPage() {
    }

    @Override
    public void showPrivacyDialog(Activity activity) {
        if (billing != null) {
            billing.destroy();
            billing = null;
        }
    }

    @Override
    public void showAgreementDialog(String page, String source, Context context, MiddleAction0 onConnected,
                                    MiddleAction0 onPurchase) {
        billing = new BillingManager(context, new BillingListener() {
            @Override
            public void onConnected() {
                onConnected.call();
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onPurchasesUpdated(@NonNull List<Purchase> purchases) {
                // a bought subscription makes this install a subscriber (status 3)
                if (!purchases.isEmpty()) {
                    SubscriptionPrefs.getInstance().setSubStatus(3L);
                    App.helper.getApp().refreshMemberState();
                    if (paymentListener != null) {
                        paymentListener.onPaymentSuccess(paymentTag, 0);
                    }
                }
                onPurchase.call();
            }

            @Override
            public void onError(int responseCode) {
                if (paymentListener != null) {
                    paymentListener.onPaymentFailed(String.valueOf(responseCode));
                }
            }
        });
    }

    @Override
    public void showConfirmDialog(Activity activity, String productId, String page, String source,
                                  MiddleAction0 onConnected, MiddleAction0 onPurchase) {
        billing.launchPurchaseFlow(activity, productId, BillingClient.ProductType.SUBS, page, source);
    }

    @Override
    public void requestPermission(Activity activity, String productId, @NonNull MiddleAction1<String> onPrice,
                                  String page, String source, MiddleAction0 onConnected, MiddleAction0 onPurchase) {
        billing.querySkuDetails(Collections.singletonList(productId), BillingClient.ProductType.SUBS, details -> {
            if (!details.isEmpty() && details.get(0).getSubscriptionOfferDetails() != null) {
                ProductDetails.SubscriptionOfferDetails offer = details.get(0).getSubscriptionOfferDetails().get(0);
                onPrice.call(offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
            }
        });
    }

    @Override
    public void payOrder(Activity activity, String productId, FestivalPaymentListener listener, String tag,
                         MiddleAction0 onConnected, String page, MiddleAction0 onPurchase) {
        paymentListener = listener;
        paymentTag = tag;
        billing.launchPurchaseFlow(activity, productId, BillingClient.ProductType.SUBS, page, tag);
    }

    @Override
    public void requestPermission(Activity activity, String productId, FestivalPaymentListener listener, String tag,
                                  String page, MiddleAction0 onConnected, MiddleAction0 onPurchase) {
        billing.querySkuDetails(Collections.singletonList(productId), BillingClient.ProductType.SUBS, details -> { });
    }

    @Override
    public void shareDialog(Activity activity, String tag, String link, String text, boolean shared, String page,
                            FestivalShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text == null ? link : text + " " + link);
        activity.startActivity(Intent.createChooser(send, null));
        listener.onShareSuccess();
    }

    @Override
    public boolean isGoogleUser() {
        return false;
    }

    @Override
    public boolean isFacebookUser() {
        return false;
    }

    @Override
    public boolean isProUser() {
        return UserManager.getInstance().isProUser();
    }

    @Override
    public boolean isMonthUser() {
        return false;
    }

    @Override
    public boolean isYearUser() {
        return false;
    }
}
