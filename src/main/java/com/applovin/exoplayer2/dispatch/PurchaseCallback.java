/*
 * Handles two purchase outcomes using three captured values whose types differ per method. call()
 * records a finished purchase: it adds its SKUs to pendingPurchases, stores either a permanent
 * flag or an expiry time, posts the given Action0 to the main thread and schedules a result task
 * two seconds later. onPurchasesRestored replaces pendingSkus with the owned SKUs and saves the
 * first listed product the store owns. It then posts whether one was found to the Action1 and asks
 * the app to refresh its member state.
 */
package com.applovin.exoplayer2.dispatch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.AppUtil;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.subscribe.bean.PurchaseResultBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import billing.PurchasesRestoreCallback;
import kotlin.jvm.internal.Intrinsics;
import app.config.PrefsManager;
import app.tasks2.ActionRunnable;
import app.strings2.StringDecoder;
import app.tasks2.BooleanCallbackTask;
import app.tasks2.PurchaseResultTask;

// Shared callback for purchase handling; each interface method reads the three captured values differently.
public final class PurchaseCallback implements Action0, PurchasesRestoreCallback {
    public final Object first;
    public final Object second;
    public final Object third;

    public PurchaseCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public void call() {
        PurchaseResultBean purchaseResultBean = (PurchaseResultBean) this.first;
        Action0 action0 = (Action0) this.second;
        Activity activity = (Activity) this.third;
        ArrayList arrayList = BaseBillingActivity.pendingPurchases;
        ArrayList skus = purchaseResultBean.getPurchase().getSkus();
        StringDecoder.decode(6201160856809872045L);
        arrayList.addAll(skus);
        // When the bean's A1 equals the decoded value the purchase is stored as a boolean.
        // Otherwise the expiry is now plus getExpected() in milliseconds, e.g. 2,592,000,000 puts
        // it thirty days ahead.
        if (Intrinsics.areEqual(StringDecoder.decode(6201160697896082093L), purchaseResultBean.getA1())) {
            PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201160564752095917L), true);
        } else {
            PrefsManager.getInstance().putLong(StringDecoder.decode(6201160659241376429L), System.currentTimeMillis() + purchaseResultBean.getExpected());
        }
        // Action0 is posted to the main looper, so it runs on the main thread whatever thread this
        // callback is on.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(action0, 0));
        String optString = purchaseResultBean.getPurchase().getOrderId();
        // An empty order id is passed on as null, so the result task gets either a real id or
        // null, never an empty string.
        if (TextUtils.isEmpty(optString)) {
            optString = null;
        }
        String purchaseToken = purchaseResultBean.getPurchase().getPurchaseToken();
        // The task also gets the install day as text, and it is posted to run 2000 ms later.
        App.helper.postOnMainDelayed(new PurchaseResultTask(activity, purchaseResultBean, optString, purchaseToken, Integer.toString(AppUtil.getInstallDay())), 2000L);
    }

    @Override // billing.PurchasesRestoreCallback
    public void onPurchasesRestored(List list, List ownedSkus) {
        List productIds = (List) this.first;
        SharedPreferences sharedPreferences = (SharedPreferences) this.second;
        Action1 action1 = (Action1) this.third;
        StringDecoder.decode(6201162080875551405L);
        StringDecoder.decode(6201162025040976557L);
        // pendingSkus is replaced rather than merged, so SKUs from an earlier restore that are no
        // longer owned drop out.
        BaseBillingActivity.pendingSkus.clear();
        BaseBillingActivity.pendingSkus.addAll(ownedSkus);
        Iterator it = productIds.iterator();
        boolean found = false;
        // Walks productIds in order and stops at the first owned one, so when two listed products
        // are both owned only the earlier is saved; commit() writes it synchronously.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String sku = (String) it.next();
            if (ownedSkus.contains(sku)) {
                sharedPreferences.edit().putString(StringDecoder.decode(6201161994976205485L), sku).commit();
                found = true;
                break;
            }
        }
        // found stays false when productIds is empty or none of its entries is owned, and the
        // saved preference is then left unchanged.
        new Handler(Looper.getMainLooper()).post(new BooleanCallbackTask(action1, found));
        // The member state follows the status that the callback records from what the store reports
        // as owned, so it is read again after the callback.
        App.helper.postOnMain(App.helper.getApp()::refreshMemberState);
    }
}
