/*
 * Bundles three callback interfaces into one small object whose behaviour depends on the kind code
 * and the shared target given to the constructor. When product details load, it treats the target
 * as a map from currency code to symbol. It rewrites each one-time offer's formatted price, then
 * caches the price text, decimal amount and currency code in the subscription preferences, keyed
 * by product id. As an Action0 it either forwards to a wrapped action (kind 3) or, for any other
 * kind, completes a successful purchase on the subscribe screen. As an activity-result callback it
 * runs the first action stored on a category content screen.
 */
package com.applovin.exoplayer2.m;

import android.content.Intent;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProductDetails;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;

import java.util.Iterator;
import java.util.List;

import app.analytics.EventTracker;

import billing.ProductDetailsCallback;

import kotlin.jvm.internal.Intrinsics;

import app.strings2.StringDecoder;

public final class PriceAndResultCallbacks implements ProductDetailsCallback, ActivityResultCallback, Action0 {
    /**
     * Only call() reads this: 3 forwards to a wrapped action, and every other value runs the
     * purchase-success path; the other two callbacks ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match the callback invoked: an ArrayMap for product details, an
     * Action0 or SubscribeVideoPlan83AActivity for call(), and a CategoryContentActivity for
     * activity results; any other type fails with ClassCastException.
     */
    public final Object target;

    @Override // billing.ProductDetailsCallback
    public final void onProductDetailsLoaded(List productDetailsList) {
        ArrayMap map = (ArrayMap) this.target;
                // A null map fails this check with an exception before any product is read.
                Intrinsics.checkNotNullParameter(map, StringDecoder.decode(6201152451558873773L));
        // An empty list writes nothing to preferences.
        if (productDetailsList.size() > 0) {
            Iterator it = productDetailsList.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                // Products with no one-time offer are skipped and keep whatever values were cached
                // for them before.
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                    Intrinsics.checkNotNull(offerDetails);
                    String price = offerDetails.getFormattedPrice();
                    Intrinsics.checkNotNullExpressionValue(price, StringDecoder.decode(6201152374249462445L));
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails2 = productDetails.getOneTimePurchaseOfferDetails();
                    Intrinsics.checkNotNull(offerDetails2);
                    String currencyCode = offerDetails2.getPriceCurrencyCode();
                    Intrinsics.checkNotNullExpressionValue(currencyCode, StringDecoder.decode(6201152155206130349L));
                    // Falls back to the raw code when the map has no entry, so the symbol equals
                    // the code when no mapping exists.
                    String currencySymbol = map.get(currencyCode) == null ? currencyCode : (String) map.get(currencyCode);
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails3 = productDetails.getOneTimePurchaseOfferDetails();
                    Intrinsics.checkNotNull(offerDetails3);
                    float f = (float) offerDetails3.getPriceAmountMicros();
                    // Swap the "$" sign in the formatted price for the mapped currency symbol.
                    if (price.contains("$")) {
                        // Example: with no mapping for CAD, "$4.99" becomes "CAD$4.99"; if the map
                        // held HKD to HK$, "$4.99" becomes "HK$4.99". Prices that already contain
                        // the symbol, or that have no "$", are kept as given.
                        if (Intrinsics.areEqual(currencySymbol, currencyCode)) {
                            price = currencySymbol + price;
                        } else if (!price.contains(currencySymbol)) {
                            price = price.replace("$", currencySymbol);
                        }
                    }
                    BaseBillingActivity.SubscriptionConfig subscriptionConfig2 = BaseBillingActivity.SubscriptionConfig;
                    subscriptionConfig2.getPrefs();
                    SharedPreferences.Editor edit = subscriptionConfig2.getPrefs().edit();
                    String productId = productDetails.getProductId();
                    Intrinsics.checkNotNullExpressionValue(productId, StringDecoder.decode(6201151936162798253L));
                    // Each product writes three entries, each applied on its own, all suffixed
                    // with the product id so that several products can be cached side by side.
                    edit.putString("sub_price_" + productId, price).apply();
                    // The amount arrives in micros, so 4990000 is stored as 4.99.
                    subscriptionConfig2.getPrefs().edit().putFloat(StringDecoder.decode(6201151858853386925L) + productDetails.getProductId(), f / 1000000.0f).apply();
                    subscriptionConfig2.getPrefs().edit().putString(StringDecoder.decode(6201151785838942893L) + productDetails.getProductId(), currencyCode).apply();
                }
            }
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        switch (this.kind) {
            case 3:
                Action0 action0 = (Action0) this.target;
                if (action0 != null) {
                    action0.call();
                    return;
                }
                return;
            default:
                SubscribeVideoPlan83AActivity subscribeVideoPlan83AActivity = (SubscribeVideoPlan83AActivity) this.target;
                // Returns with no effect once the screen is destroyed or while the membership
                // check fails, so the success steps run only for a live screen and a member.
                if (subscribeVideoPlan83AActivity.isDestroyed() || !App.isMember()) {
                    return;
                }
                // A returned day count above 7 is reported as the bucket "8"; otherwise the
                // reported value comes from the days since first launch, not from the returned
                // count.
                if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), subscribeVideoPlan83AActivity.pageName, "_PAYOK") > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
                App.helper.getApp().refreshMemberState();
                subscribeVideoPlan83AActivity.showToast(subscribeVideoPlan83AActivity.getResources().getString(R.string.toast_vip_success));
                // A failure to start MainActivity is only printed; finish() below still closes the
                // subscribe screen.
                try {
                    Intent intent = new Intent(subscribeVideoPlan83AActivity, MainActivity.class);
                    intent.setFlags(603979776);
                    subscribeVideoPlan83AActivity.startActivity(intent);
                    subscribeVideoPlan83AActivity.overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscribeVideoPlan83AActivity.finish();
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result object is ignored. Only the first slot of the activity's actions array is
        // used, so that array needs at least one element.
        CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.target;
        Intrinsics.checkNotNullParameter(categoryContentActivity, "this$0");
        Action0[] actions = categoryContentActivity.actions;
        if (actions[0] != null) {
            Action0 action0 = actions[0];
            Intrinsics.checkNotNull(action0);
            action0.call();
        }
    }

    public PriceAndResultCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
