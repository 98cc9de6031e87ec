/*
 * Wraps an AppLovin MAX banner or MREC view. load hops to the UI thread, where loadBanner builds
 * the view, attaches a BannerMaxAdListener and a revenue callback, records loadStartTime and
 * starts the request. The listener then reads adView, shown and loadStartTime back from this
 * object, and onDestroy tears the view down.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.app.Activity;

import android.text.TextUtils;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.statistics.MaxRevenueCallback;

public class BannerMax extends BaseBannerUtils {
    public MaxAdView adView;
    /**
     * Read by the listener after a failed load; when true, the failed request is not retried
     * through the loader.
     */
    public boolean shown;
    /**
     * Wall-clock milliseconds taken just before loadAd; the listener subtracts it from the load
     * time to pick a duration bucket.
     */
    public long loadStartTime;

    public BannerMax(Activity activity, String src, String adid, LogStatus adsStatus,
                     StatisticsUtil statisticsUtil, LogRequest logRequest) {
        super(activity, src, adid, adsStatus, statisticsUtil, logRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            // Nulling the field makes repeat onDestroy calls, including the listener's own after a
            // failure, skip the destroy.
            adView = null;
        }
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(this::loadBanner);
    }

    /**
     * Builds the MaxAdView on the UI thread with its listener and revenue callback; without an ad
     * id the request goes back to the loader.
     */
    private void loadBanner() {
        if (TextUtils.isEmpty(adid)) {
            loader.logEvent(request);
            return;
        }
        // isBanner chooses BANNER, otherwise MREC; the listener sizes its wrapper layout to match
        // the format.
        adView = new MaxAdView(adid, isBanner() ? MaxAdFormat.BANNER : MaxAdFormat.MREC, activity);
        adView.setListener(new BannerMaxAdListener(this));
        adView.setRevenueListener(new MaxRevenueCallback(this));
        loadStartTime = System.currentTimeMillis();
        adView.loadAd();
    }
}
