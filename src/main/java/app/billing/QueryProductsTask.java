/*
 * Runnable that asks the billing client for details of a list of product ids, all of one product
 * type. When the manager has no client, it reports error code -1 with an IllegalStateException and
 * sends no query. Otherwise it builds one query entry per id and hands the response to a
 * ProductDetailsListener, which also receives the original id list. Any exception thrown while
 * building or sending the query is logged and reported through notifyError with code -1.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import billing.BillingManager;
import billing.ProductDetailsListener;
import billing.ProductDetailsCallback;

import app.strings2.StringDecoder;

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
            if (billingManager.billingClient == null) {
                billingManager.notifyError(-1, new IllegalStateException(StringDecoder.decode(6201004382561344173L)));
                String.format(StringDecoder.decode(6201004292367030957L), Integer.valueOf(list.size()),
                        Integer.valueOf(-1));
            } else {
                // One product entry per requested id, all of the same product type
                ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                // The list is raw and each element is cast to String here; a non-string element
                // throws ClassCastException, which the catch below turns into an error report.
                for (String sku : (List<String>) list) {
                    products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(str).build());
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
                billingManager.billingClient.queryProductDetailsAsync(params,
                        new ProductDetailsListener(billingManager, productDetailsCallback, list));
            }
        } catch (Exception e) {
            Log.i(StringDecoder.decode(6201004107683437229L), StringDecoder.decode(6201004073323698861L), e);
            billingManager.notifyError(-1, e);
        }
    }
}
