/*
 * Holds three callbacks used by different screens: an activity-result handler, an AdMob paid-event
 * listener and an Action0 that refreshes subscription prices. Each instance is built with the
 * target its role needs and is registered for that one role. onActivityResult either runs a
 * ringtones page's pending action or passes a permission result on. onPaidEvent reports ad revenue
 * to statistics, and call rewrites the price labels of a subscribe screen.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListFragment;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.api.LogCallback;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.full.AdLoadCallback;
import com.mx.evnelia.pro.statistics.platform.full.FullAdmob;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity;

import java.util.Map;

import app.stats.StatReporter;
import app.stats.AdQuotaManager;

import app.strings2.StringTable;

/**
 * Three unrelated callbacks share one class. Each entry point casts target to the type it needs,
 * and only onActivityResult looks at type. Calling an entry point built with another target throws
 * ClassCastException.
 */
public final class RecommendCallback implements ActivityResultCallback, OnPaidEventListener, Action0 {
    public final int type;
    public final Object target;

    /**
     * type is read only by onActivityResult. A value of 0 expects a RingtonesFragment target, and
     * any other value expects a RingListFragment.
     */
    public RecommendCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }


    @Override
    public final void onActivityResult(Object p0) {
        switch (this.type) {
            case 0: {
                RingtonesFragment fragment = (RingtonesFragment) this.target;
                // Only slot 0 of the fragment's action array is run, and the result object is
                // ignored in this branch.
                Action0[] pendingActions = fragment.actions;
                if (pendingActions[0] != null) {
                    pendingActions[0].call();
                }
                // ResetFlagTask runs on the main thread 5000 ms (5 s) after the pending action has
                // run.
                App.postOnMainDelayed(new ResetFlagTask(), 5000L);
                return;
            }
            default: {
                RingListFragment fragment = (RingListFragment) this.target;
                // The cast fails unless the launcher delivers a Map result, such as the
                // multiple-permissions contract's map from permission to granted flag.
                Map result = (Map) p0;
                PermissionBottomDialog.handlePermissionResult(fragment.getActivity(), result, fragment.intentLauncher, fragment.callbacks);
                return;
            }
        }
    }

    @Override
    public final void onPaidEvent(AdValue p0) {
        // target must be an AdLoadCallback whose owner is the loaded AdMob interstitial.
        AdLoadCallback callback = (AdLoadCallback) this.target;
        // The raw AdValue goes to the statistics API before any local conversion.
        StatManager.getInstance().getStatisticsApi().onAdRevenueCall(p0);
        // AdValue reports micros, so dividing by one million gives currency units: 2500 micros
        // becomes 0.0025.
        double revenue = p0.getValueMicros() / 1E06;
        L.log(StringTable.get(-32830595283838L) + String.valueOf(revenue));
        // Each paid event counts as one show toward the ad quota.
        AdQuotaManager.incrementShowCount();
        FullAdmob adUtils = callback.owner;
        // The event carries the owning FullAdmob's activity, scene name, platform name and type,
        // ad id, and the revenue as text.
        StatReporter.recordEvent(adUtils.activity, adUtils.senseName, StringTable.get(-32959444302718L),
                PlatformName.getName(adUtils.adsStatus.name),
                PlatformType.getName(adUtils.adsStatus.type), adUtils.adid, String.valueOf(revenue));
        // The request's log callback is optional; without it, only the statistics calls above are
        // made.
        if (adUtils.request.getLogCallback() != null) {
            LogCallback logCallback = adUtils.request.getLogCallback();
            logCallback.onAdShow(adUtils.adsStatus, adUtils.senseName, adUtils.adid);
        }
    }

    @Override
    public final void call() {
        DiscountSubscribeActivity activity = (DiscountSubscribeActivity) this.target;
        // Once the activity is destroyed, all label updates are skipped, so its views are never
        // touched after teardown.
        if (!activity.isDestroyed()) {
            activity.buyTipsView.setText(activity.getBottomStringText(true));
            String weekly = activity.getString(R.string.weekly);
            // Each plan gets two labels: the first fills the weekly or yearly template with the
            // price for the current subPage, and the second shows the "default_1" price. The
            // boolean is false for the month views and true for the year views.
            activity.monthTextOne.setText(String.format(weekly, activity.getTypePrice("priceByPage", activity.subPage, false)));
            activity.monthTextTwo.setText(activity.getTypePrice("priceByPage", "default_1", false));
            String yearly = activity.getString(R.string.yearly);
            activity.yearTextOne.setText(String.format(yearly, activity.getTypePrice("priceByPage", activity.subPage, true)));
            activity.yearTextTwo.setText(activity.getTypePrice("priceByPage", "default_1", true));
        }
    }
}
