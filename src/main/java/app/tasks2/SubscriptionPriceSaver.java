package app.tasks2;

import executors.FileNames;

import android.content.SharedPreferences;
import android.util.ArrayMap;

import com.android.billingclient.api.ProductDetails;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.reflect.NullChecks;
import app.strings2.StringDecoder;
import billing.ProductDetailsCallback;
import stringutil.StringUtils2;

/**
 * Caches per product id a display price, a numeric price and a currency code from loaded product
 * details, then posts the action on the main thread.
 */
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
        BaseBillingActivity.SubscriptionConfig subscriptionConfig = BaseBillingActivity.subConfig;
        NullChecks.checkNotNullParameter(aliases, StringDecoder.decode(6201153392156711597L));
        // An empty list stores nothing and does not post the action.
        if (productDetailsList.size() > 0) {
            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                // Products with no offers are skipped; only the first offer of each is read.
                if (productDetails != null && productDetails.OooO0oo != null && productDetails.OooO0oo.size() > 0) {
                    NullChecks.checkNotNull(productDetails.OooO0oo);
                    Objects.requireNonNull(((ProductDetails.OooO0o_2) productDetails.OooO0oo.get(0)).OooO0O0);
                    NullChecks.checkNotNull(productDetails.OooO0oo);
                    if (((ProductDetails.OooO0o_2) productDetails.OooO0oo.get(0)).OooO0O0.OooO00o.size() > 0) {
                        NullChecks.checkNotNull(productDetails.OooO0oo);
                        ArrayList pricingPhases = ((ProductDetails.OooO0o_2) productDetails.OooO0oo.get(0)).OooO0O0.OooO00o;
                        NullChecks.checkNotNullExpressionValue(pricingPhases, StringDecoder.decode(6201153314847300269L));
                        // The last pricing phase is used, so for an offer with an intro phase
                        // followed by the regular one, the regular price is saved.
                        ProductDetails.OooO0O0_2 pricingPhase = (ProductDetails.OooO0O0_2) pricingPhases.get(pricingPhases.size() - 1);
                        String price = pricingPhase.OooO00o;
                        NullChecks.checkNotNullExpressionValue(price, StringDecoder.decode(6201153095803968173L));
                        String currency = pricingPhase.OooO0OO;
                        NullChecks.checkNotNullExpressionValue(currency, StringDecoder.decode(6201152885350570669L));
                        String symbol;
                        // aliases maps a currency code to a display symbol; an unmapped code
                        // stands in as its own symbol.
                        if (aliases.get(currency) == null) {
                            symbol = currency;
                        } else {
                            Object obj = aliases.get(currency);
                            NullChecks.checkNotNull(obj);
                            symbol = (String) obj;
                        }
                        // Only prices containing "$" are rewritten. With no alias the code is
                        // joined to the price; otherwise "$" becomes the alias unless the alias is
                        // already there, e.g. "$4.99" with alias "A$" becomes "A$4.99".
                        if (StringUtils2.contains(price, "$", false)) {
                            if (NullChecks.areEqual(symbol, currency)) {
                                price = FileNames.resolve(symbol, price);
                            } else if (!StringUtils2.contains(price, symbol, false)) {
                                price = StringUtils2.replace(price, "$", symbol);
                            }
                        }
                        BaseBillingActivity.SubscriptionConfig config = BaseBillingActivity.subConfig;
                        config.getPrefs();
                        // Micros to units: 4990000 is stored as 4.99f; float may round large
                        // amounts.
                        long priceMicros = pricingPhase.OooO0O0;
                        SharedPreferences.Editor editor = config.getPrefs().edit();
                        String productId = productDetails.OooO0OO;
                        NullChecks.checkNotNullExpressionValue(productId, StringDecoder.decode(6201152666307238573L));
                        // Three separate edits, each applied on its own, so a reader may briefly
                        // see only some of the keys updated.
                        editor.putString("sub_price_" + productId, price).apply();
                        config.getPrefs().edit().putFloat(StringDecoder.decode(6201152588997827245L) + productDetails.OooO0OO, ((float) priceMicros) / 1000000.0f).apply();
                        config.getPrefs().edit().putString(StringDecoder.decode(6201152515983383213L) + productDetails.OooO0OO, currency).apply();
                    }
                }
            }
            // Posted once after all products, not once per product.
            if (action != null) {
                App.helper.postOnMain(new DelayedTask(action, 0));
            }
        }
    }
}
