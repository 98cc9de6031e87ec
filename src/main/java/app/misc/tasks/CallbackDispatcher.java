/*
 * Adapts four callback sources onto one stored target: a billing product-details query, an Rx
 * consumer, an AdMob paid event and a pull-to-refresh gesture. A price lookup reduces the first
 * product's first subscription offer to one formatted price string. A paid event feeds revenue
 * tracking and a statistics record. A refresh hands the fragment and its adapter to a TaskRunnable
 * on the UI thread.
 */
package app.misc.tasks;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.ProductDetails;
import com.github.dranorix.utils.action.MiddleAction1;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.mx.evnelia.pro.adplatform.open.OpenAdmob;
import com.mx.evnelia.pro.ringtone.broadcast.CheckNetworkReceiver;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;

import java.util.Iterator;
import java.util.List;

import app.util4.TaskRunnable;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads3.AdRevenueTracker;

import app.wallpaper2.WallpaperAdapter;
import app.wallpaper2.WallpaperFragment;

import app.stats.StatReporter;

import billing.ProductDetailsCallback;

import app.strings2.StringDecoder2;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.misc.util.ToastHelper;

/**
 * Serves several listener interfaces with one field. callbackTarget is cast to whatever the
 * invoked callback expects, so an instance only works for the callback matching what it was built
 * with. (A Guava callback role of the merged lambda, with no method left here, is Guava's own.)
 */
public final class CallbackDispatcher implements OnPaidEventListener, Consumer, SwipeRefreshLayout.OnRefreshListener, ProductDetailsCallback {
    public final Object callbackTarget;

    public CallbackDispatcher(Object callbackTarget) {
        this.callbackTarget = callbackTarget;
    }

    @Override
    public final void onProductDetailsLoaded(List list) {
        MiddleAction1 middleAction1 = (MiddleAction1) this.callbackTarget;
        Intrinsics.checkNotNullParameter(middleAction1, "$successCallback");
        // An empty list or a null first product returns without calling the success callback, so
        // the caller gets no answer at all.
        if (list.size() > 0) {
            ProductDetails productDetails = (ProductDetails) list.get(0);
            if (productDetails != null) {
                List offerDetails = productDetails.getSubscriptionOfferDetails();
                // Throws if the product has no subscription offers, as with a one-time product;
                // only the first offer is read.
                Intrinsics.checkNotNull(offerDetails);
                List pricingPhaseList = ((ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)).getPricingPhases().getPricingPhaseList();
                Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "details.subscriptionOffe\u2026ngPhases.pricingPhaseList");
                // Reports the formatted price of the first paid pricing phase, or an empty string if there is none
                Iterator iterator = pricingPhaseList.iterator();
                String str;
                while (true) {
                    if (!iterator.hasNext()) {
                        // Reached when the phase list is empty or every phase is free.
                        str = "";
                        break;
                    }
                    ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) iterator.next();
                    // A free phase (0 micros) is passed over. Phases of 0 then 4990000 micros
                    // therefore yield the second phase's formatted price.
                    if (pricingPhase.getPriceAmountMicros() > 0L) {
                        str = pricingPhase.getFormattedPrice();
                        Intrinsics.checkNotNullExpressionValue(str, "pricingPhase.formattedPrice");
                        break;
                    }
                }
                middleAction1.call(str);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // The emitted object is not read; any value produces the same fixed "Connection fail"
        // toast on the stored context.
        Context context = (Context) this.callbackTarget;
        int defaultValue = CheckNetworkReceiver.DEFAULT_VALUE;
        ToastHelper.showCustomToast(context, "Connection fail", false);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        OpenAdmob openAdmob = (OpenAdmob) this.callbackTarget;
        Intrinsics.checkNotNullParameter(openAdmob, StringDecoder2.decode(-65813930407420L));
        Intrinsics.checkNotNullParameter(adValue, StringDecoder2.decode(-65843995178492L));
        // The raw AdValue goes to revenue tracking before any conversion or logging.
        AdRevenueTracker.trackAdRevenue(adValue);
        // Converts micros to currency units: 1,250,000 micros becomes 1.25.
        double valueMicros = ((double) adValue.getValueMicros()) / ((double) 1000000);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(-65856880080380L));
        sb.append(valueMicros);
        sb.append(StringDecoder2.decode(-65955664328188L));
        sb.append(adValue.getCurrencyCode());
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) {
            adPlatform.isDebug();
        }
        // Records the event against the ad's activity and page, with the network name and type
        // mapped from its status, the ad id, and the converted value as text, such as "1.25".
        StatReporter.recordEvent(openAdmob.getActivity(), openAdmob.getPage(), (String) StringDecoder2.decode(-66028678772220L), PlatformName.getName(openAdmob.getAdsStatus().name), PlatformType.getName(openAdmob.getAdsStatus().type), openAdmob.getAdid(), String.valueOf(valueMicros));
    }

    @Override
    public final void onRefresh() {
        WallpaperFragment wallpaperFragment = (WallpaperFragment) this.callbackTarget;
        WallpaperAdapter wallpaperAdapter = wallpaperFragment.adapter;
        // The adapter is read on the calling thread while TaskRunnable kind 0 runs on the UI
        // thread; the fragment must be attached, or getActivity returns null and this throws.
        wallpaperFragment.getActivity().runOnUiThread(new TaskRunnable((Object) wallpaperFragment, (Object) wallpaperAdapter, 0));
    }
}
