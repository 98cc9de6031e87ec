/*
 * Requests an AdColony interstitial for the placement in adid on the UI thread. The request is
 * skipped when no statistics API is set. It is handed to loader.loadAd when adid is empty or the
 * activity is null. Otherwise AdColony is first given app options and configured with the
 * application and app id taken from the API.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import android.app.Activity;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.strings2.StringTable;

public class FullAdcolony extends BaseFullUtils {

    public FullAdcolony(Activity activity, String senseName, String adid, LogStatus adsStatus, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        // The work is posted through StatManager so SDK calls run on the UI thread.
        StatManager.getInstance().postRunOnUiThread(() -> loadInterstitial());
    }

    private void loadInterstitial() {
        // Returns without calling the loader, so the request goes no further when the API is
        // missing.
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }
        if (TextUtils.isEmpty(adid)) {
            L.log(StringTable.lookup(-32053206203262L));
            loader.loadAd(request);
            return;
        }
        if (this.activity == null) {
            loader.loadAd(request);
            return;
        }

        //初始化
        try {
            // Configuration errors are caught and printed, and the interstitial request below is
            // still attempted.
            AdColonyAppOptions appOptions = new AdColonyAppOptions();
            appOptions.setPrivacyFrameworkRequired(StringTable.lookup(-32169170320254L), false);
            AdColony.setAppOptions(appOptions);
            // 初始化 AdColony
            AdColony.configure(StatManager.getInstance().getStatisticsApi().getApplication(), StatManager.getInstance().getStatisticsApi().getAdcolonyAppId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                // A failure thrown by requestInterstitial hands the request to loader.loadAd. The
                // outer catch only covers what that fallback itself throws.
                AdColony.requestInterstitial(adid, new AdColonyInterstitialListener() {
                });
            } catch (Exception e) {
                loader.loadAd(request);
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
