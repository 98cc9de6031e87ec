/*
 * Stores display prices of loaded subscription products in the subscription config's shared
 * preferences, then posts an optional action to the main thread. A product counts only if it is
 * non-null and its first offer has at least one pricing phase; products that fail this are skipped
 * without a trace. That offer's last phase supplies a formatted price, a micros amount and a
 * currency code, which go into three preference entries keyed by product id. The alias map turns
 * currency codes into symbols used to adjust prices written with "$".
 */
package app.tasks2;


import android.content.SharedPreferences;
import android.util.ArrayMap;

import com.android.billingclient.api.ProductDetails;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder;
import billing.ProductDetailsCallback;

public final class SubscriptionPriceSaver implements ProductDetailsCallback {
    public final Action0 action;
    public final ArrayMap aliases;

    public SubscriptionPriceSaver(ArrayMap aliases, Action0 action) {
        this.aliases = aliases;
        this.action = action;
    }

    @Override
    public final void onProductDetailsLoaded(List productDetailsList) {
        ArrayMap aliases = this.aliases;
        Action0 action = this.action;
        Intrinsics.checkNotNullParameter(aliases, StringDecoder.decode(6201153392156711597L));
        // With an empty list nothing is stored and the action is never posted.
        if (productDetailsList.size() > 0) {
            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                if (productDetails != null && productDetails.getSubscriptionOfferDetails() != null && productDetails.getSubscriptionOfferDetails().size() > 0) {
                    Intrinsics.checkNotNull(productDetails.getSubscriptionOfferDetails());
                    Objects.requireNonNull(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases());
                    if (productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 0) {
                        List<ProductDetails.PricingPhase> pricingPhases = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                        Intrinsics.checkNotNullExpressionValue(pricingPhases, StringDecoder.decode(6201153314847300269L));
                        // The last phase is used, so for phases [free trial, 4.99 monthly] the
                        // recurring price is stored, not the trial.
                        ProductDetails.PricingPhase pricingPhase = pricingPhases.get(pricingPhases.size() - 1);
                        String price = pricingPhase.getFormattedPrice();
                        Intrinsics.checkNotNullExpressionValue(price, StringDecoder.decode(6201153095803968173L));
                        String currency = pricingPhase.getPriceCurrencyCode();
                        Intrinsics.checkNotNullExpressionValue(currency, StringDecoder.decode(6201152885350570669L));
                        String symbol;
                        // A currency missing from the alias map falls back to its own code as the
                        // symbol.
                        if (aliases.get(currency) == null) {
                            symbol = currency;
                        } else {
                            Object obj = aliases.get(currency);
                            Intrinsics.checkNotNull(obj);
                            symbol = (String) obj;
                        }
                        // Only prices containing "$" are rewritten. Without an alias the code is
                        // prepended: "USD" and "$4.99" give "USD$4.99". With alias "R$" the price
                        // "$4.99" becomes "R$4.99", and a price that already contains the symbol
                        // is left alone.
                        if (price.contains("$")) {
                            if (Intrinsics.areEqual(symbol, currency)) {
                                price = symbol + price;
                            } else if (!price.contains(symbol)) {
                                price = price.replace("$", symbol);
                            }
                        }
                        BaseBillingActivity.SubscriptionConfig config = BaseBillingActivity.SubscriptionConfig;
                        config.getPrefs();
                        long priceMicros = pricingPhase.getPriceAmountMicros();
                        SharedPreferences.Editor editor = config.getPrefs().edit();
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, StringDecoder.decode(6201152666307238573L));
                        // Each entry uses its own editor and apply(), so the three writes are
                        // committed separately and asynchronously.
                        editor.putString("sub_price_" + productId, price).apply();
                        // Micros are divided by one million as a float, so 4990000 is stored as
                        // about 4.99.
                        config.getPrefs().edit().putFloat(StringDecoder.decode(6201152588997827245L) + productDetails.getProductId(), ((float) priceMicros) / 1000000.0f).apply();
                        config.getPrefs().edit().putString(StringDecoder.decode(6201152515983383213L) + productDetails.getProductId(), currency).apply();
                    }
                }
            }
            // The action is posted even when no product qualified, as long as the list was
            // non-empty.
            if (action != null) {
                App.helper.postOnMain(action::call);
            }
        }
    }
}
