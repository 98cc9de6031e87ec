package app.billing;

import com.android.billingclient.api.OooO0o_2;
import com.android.billingclient.api.Oooo0_2;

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
    // The only constructor fixes retry on, so the listener always receives a true retry flag.
    retryOnError = true;
  }

  @Override
  public void run() {
    final BillingManager s = session;
    final PurchasesRestoreCallback l = listener;
    final boolean retry = retryOnError;

    OooO0o_2 billingClient = s.billingClient;
    Oooo0_2.OooO00o_2 builder = new Oooo0_2.OooO00o_2();
    builder.OooO00o = StringDecoder.decode(6201006061893556909L);
    Oooo0_2 params = new Oooo0_2(builder);

    // The query result goes to PurchaseResponseListener along with the same session, callback and
    // retry flag.
    billingClient.OooO0o(params, new PurchaseResponseListener(s, l, retry));
  }
}
