/*
 * Wraps an AppLovin MAX interstitial: load posts a MaxLoad task through StatManager,
 * MaxAdCallbacks receives the SDK events, and show plays the held MaxInterstitialAd. The static
 * loadedAds map is shared with MaxAdCallbacks and decides whether onDestroy may free the ad.
 */
package com.common.statistics.platform.full;

import tasks.MaxLoad;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;

import java.util.HashMap;

public class FullMax extends BaseFullUtils {

    // loaded ads keyed by ad id, removed again when the ad is closed
    public static final HashMap loadedAds = new HashMap<>();
    /**
     * Start of the current load; MaxAdCallbacks subtracts it from the time of the load event to
     * bucket the load duration.
     */
    public long loadStartTime;
    public FullMax(Activity activity, String senseName, String adid, AdsStatus adsStatus, AdsLoader loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    public MaxInterstitialAd getMaxFullAd() {
        return interstitialAd;
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new MaxLoad(this, 0));
    }

    public MaxInterstitialAd interstitialAd;

    @Override
    public void show() {
        if (interstitialAd == null || !interstitialAd.isReady()) {
            return;
        }
        try {
            if (activity != null) {
                // The activity's simple class name is passed as the placement string.
                interstitialAd.showAd(activity.getClass().getSimpleName());
            } else {
                interstitialAd.showAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // An ad still registered in loadedAds survives onDestroy, so a loaded ad stays usable
        // until MaxAdCallbacks removes its entry.
        if (loadedAds.get(adid) == null && interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

}
