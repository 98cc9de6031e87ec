package app.billing;

import android.util.Log;

import com.android.billingclient.api.Oooo000_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import billing.BillingManager;
import billing.ProductDetailsCallback;

import app.strings2.StringDecoder;

/**
 * Builds one product query covering every requested id, all with the same product type, and passes
 * the answer on to the callback.
 */
public final class QueryProductsTask implements Runnable {
    public final BillingManager activity;
    public final ProductDetailsCallback callback;
    public final String productType;
    public final List skus;

    public QueryProductsTask(BillingManager billingManager, List list, String str, ProductDetailsCallback productDetailsCallback) {
        this.activity = billingManager;
        this.skus = list;
        this.productType = str;
        this.callback = productDetailsCallback;
    }

    @Override
    public final void run() {
        BillingManager billingManager = this.activity;
        List list = this.skus;
        String str = this.productType;
        ProductDetailsCallback productDetailsCallback = this.callback;
        Objects.requireNonNull(billingManager);
        try {
            // With no client nothing is queried; the error is reported with code -1, and the
            // callback is not called here.
            if (billingManager.billingClient == null) {
                billingManager.notifyBillingError(-1, new IllegalStateException(StringDecoder.decode(6201004382561344173L)));
                String.format(StringDecoder.decode(6201004292367030957L), Integer.valueOf(list.size()),
                        Integer.valueOf(-1));
            } else {
                // One product entry per requested id, all of the same product type
                ArrayList<Oooo000_2.OooO0O0_2> products = new ArrayList<>();
                for (String sku : (List<String>) list) {
                    Oooo000_2.OooO0O0_2.OooO00o_2 productBuilder = new Oooo000_2.OooO0O0_2.OooO00o_2();
                    productBuilder.OooO00o = sku;
                    productBuilder.OooO0O0 = str;
                    products.add(productBuilder.OooO00o());
                }
                Oooo000_2.OooO00o_2 paramsBuilder = new Oooo000_2.OooO00o_2();
                paramsBuilder.OooO00o(products);
                // The response listener also gets the original id list along with the callback.
                billingManager.billingClient.OooO0o0(new Oooo000_2(paramsBuilder),
                        new BillingManager.ProductDetailsResponseListener(billingManager, productDetailsCallback, list));
            }
        } catch (Exception e) {
            // Any failure while building or sending the query is logged, then reported with the
            // same -1 code as a missing client.
            Log.i(StringDecoder.decode(6201004107683437229L), StringDecoder.decode(6201004073323698861L), e);
            billingManager.notifyBillingError(-1, e);
        }
    }
}
