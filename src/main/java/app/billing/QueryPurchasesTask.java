/*
 * A Runnable that starts an asynchronous purchase query on the session's BillingClient for one
 * product type. It hands the session, the callback and a retry flag, which is always true here, to
 * a PurchaseResponseListener that receives the result.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import billing.BillingManager;
import billing.PurchasesRestoreCallback;

import app.strings2.StringDecoder;

public final class QueryPurchasesTask implements Runnable {

  public final BillingManager session;
  public final PurchasesRestoreCallback listener;
  public final boolean retryOnError;

  public QueryPurchasesTask(BillingManager session, PurchasesRestoreCallback listener) {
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
    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(StringDecoder.decode(6201006061893556909L)).build();

    // run returns as soon as the query is issued, and the outcome reaches the callback only
    // through PurchaseResponseListener.
    billingClient.queryPurchasesAsync(params, new PurchaseResponseListener(s, l, retry));
  }
}
