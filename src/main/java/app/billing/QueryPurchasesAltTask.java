package app.billing;

import com.android.billingclient.api.OooO0o_2;
import com.android.billingclient.api.Oooo0_2;

import billing.BillingManager;
import billing.PurchasesRestoreCallback;

import app.strings2.StringDecoder;

/**
 * This differs from QueryPurchasesTask only in the decoded query argument and the listener that
 * receives the result.
 */
public final class QueryPurchasesAltTask implements Runnable {

  public final BillingManager session;
  public final PurchasesRestoreCallback listener;
  public final boolean retryOnError;

  public QueryPurchasesAltTask(BillingManager session, PurchasesRestoreCallback listener) {
    this.session = session;
    this.listener = listener;
    // The only constructor fixes retry on, so PurchaseQueryListener always receives a true retry
    // flag.
    retryOnError = true;
  }

  @Override
  public void run() {
    final BillingManager s = session;
    final PurchasesRestoreCallback l = listener;
    final boolean retry = retryOnError;

    OooO0o_2 billingClient = s.billingClient;
    Oooo0_2.OooO00o_2 builder = new Oooo0_2.OooO00o_2();
    builder.OooO00o = StringDecoder.decode(6201005104115849901L);
    Oooo0_2 params = new Oooo0_2(builder);

    billingClient.OooO0o(params, new PurchaseQueryListener(s, l, retry));
  }
}
