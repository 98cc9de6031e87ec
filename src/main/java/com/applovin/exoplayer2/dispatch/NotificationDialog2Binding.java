/*
 * Bundles three unrelated callbacks that read first and second as different types. The
 * purchase-history listener reports a failed query or a null list to the BillingManager. On
 * success it refills BaseBillingActivity.pendingPurchases with the SKUs of records whose developer
 * payload equals a fixed decoded value or is empty, and posts each such record with the handler's
 * Action1 to the main thread. The no-argument call hides one view and shows another. The
 * one-argument call resets a Lottie download button and toasts a failure.
 */
package com.applovin.exoplayer2.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.applovin.exoplayer2.m.PurchaseRecordRunnable;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.PlayButtonListener;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.ArrayList;
import java.util.List;

import app.util2.AnimationUtils2;
import billing.BillingManager;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder;
import history.PurchaseHistoryHandler;
import app.misc.util.ToastHelper;

// Shared callback for several call sites; kind and the captured values decide what each method does.
public final class NotificationDialog2Binding implements Action1, Action0, PurchaseHistoryResponseListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public NotificationDialog2Binding(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Called when the purchase history query finishes; first must be the BillingManager and second
     * a PurchaseHistoryHandler or null.
     */
    @Override // com.android.billingclient.api.PurchaseHistoryResponseListener
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
        BillingManager manager = (BillingManager) this.first;
        PurchaseHistoryHandler adapter = (PurchaseHistoryHandler) this.second;
        // Any code other than the billing library's OK (0) is an error, and so is a null list,
        // which sends even an OK code with no data down the error path.
        if (billingResult.getResponseCode() != 0 || list == null) {
            manager.notifyError(billingResult.getResponseCode(), new Exception(billingResult.getDebugMessage()));
            StringDecoder.decode(6201006207922444973L);
            StringDecoder.decode(6201006113433164461L);
            return;
        }
        // With no handler, a successful result is dropped and pendingPurchases is not touched.
        if (adapter != null) {
            Action1 action1 = (Action1) adapter.target;
            // An empty history leaves pendingPurchases as it was; only a non-empty one clears it
            // before refilling.
            if (list.size() > 0) {
                BaseBillingActivity.pendingPurchases.clear();
                for (PurchaseHistoryRecord purchaseHistoryRecord : (List<PurchaseHistoryRecord>) list) {
                    String optString = purchaseHistoryRecord.getDeveloperPayload();
                    // A record is kept when its payload equals the decoded value or is empty; any
                    // other record adds no SKUs and posts nothing.
                    if (Intrinsics.areEqual(StringDecoder.decode(6201161647083854509L), optString) || optString.length() == 0) {
                        // Each kept record goes to PurchaseRecordRunnable through the main looper,
                        // so action1 runs on the main thread rather than inside this listener.
                        new Handler(Looper.getMainLooper()).post(new PurchaseRecordRunnable(purchaseHistoryRecord, action1, 1));
                        for (String purchase : (ArrayList<String>) purchaseHistoryRecord.getSkus()) {
                            // The contains check adds a SKU once even when several records own it,
                            // e.g. two records both listing one SKU add a single entry.
                            if (!BaseBillingActivity.pendingPurchases.contains(purchase)) {
                                ArrayList arrayList = BaseBillingActivity.pendingPurchases;
                                arrayList.add(purchase);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        View view = (View) this.first;
        View view2 = (View) this.second;
        // 8 is View.GONE and 0 is View.VISIBLE, so first leaves the layout and second is shown in
        // its place.
        view.setVisibility(8);
        view2.setVisibility(0);
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object result) {
        PlayButtonListener playButtonListener = (PlayButtonListener) this.first;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.second;
        // Same recovery as MainPageCallback's default kind, but it reaches the activity through
        // the play listener's adapter.
        AnimationUtils2.playThenPause(lottieAnimationView);
        lottieAnimationView.setEnabled(true);
        ToastHelper.showCustomToast(playButtonListener.adapter.activity, "Download failed", false);
    }
}
