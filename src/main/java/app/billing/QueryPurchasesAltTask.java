/*
 * A Runnable that starts an asynchronous purchase query on the session's BillingClient for one
 * product type. It hands the session, the callback and a retry flag, which is always true here, to
 * a PurchaseQueryListener that receives the result.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import billing.BillingManager;
import billing.PurchasesRestoreCallback;

import app.strings2.StringDecoder;

public final class QueryPurchasesAltTask implements Runnable {

  public final BillingManager session;
  public final PurchasesRestoreCallback listener;
  public final boolean retryOnError;

  public QueryPurchasesAltTask(BillingManager session, PurchasesRestoreCallback listener) {
    this.session = session;
    this.listener = listener;
    retryOnError = true;
  }

  @Override
  public void run() {
    final BillingManager s = session;
    final PurchasesRestoreCallback l = listener;
    final boolean retry = retryOnError;

    BillingClient billingClient = s.billingClient;
    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(StringDecoder.decode(6201005104115849901L)).build();

    // run returns as soon as the query is issued, and the outcome reaches the callback only
    // through PurchaseQueryListener.
    billingClient.queryPurchasesAsync(params, new PurchaseQueryListener(s, l, retry));
  }
}
