/*
 * Wraps an AppLovin MAX interstitial for one scene and ad id: load posts a task to the UI thread,
 * show plays the ad once MAX reports it ready, and onDestroy frees the native ad. The static
 * adCache, filled and emptied by FullMax$MaxFullListener, maps ad ids to instances and is shared
 * by all of them.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.renlarix.sdk.LoadTaskRunnable;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import java.util.HashMap;

public class FullMax extends BaseFullUtils {
    public MaxInterstitialAd maxAd;
    public static final HashMap adCache = new HashMap<>();
    public long loadStartTime;
    public FullMax(Activity activity, String senseName, String adid, LogStatus status, StatisticsUtil loader, LogRequest request) {
        super(activity, senseName, adid, status, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new LoadTaskRunnable(this, 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While anything is cached under this ad id, the native ad is kept so a loaded ad waiting
        // to be shown survives onDestroy; only with no entry is maxAd destroyed.
        if (adCache.get(adid) == null) {
            if (maxAd != null) {
                maxAd.destroy();
                maxAd = null;
            }
        }
    }

    @Override
    public void show() {
        if (maxAd != null && maxAd.isReady()) {
            try {
                if (activity != null) {
                    // The activity's simple class name is passed as the placement; without an
                    // activity the ad is shown with no placement.
                    maxAd.showAd(activity.getClass().getSimpleName());
                } else {
                    maxAd.showAd();
                }
            } catch (Exception exxx) {
                exxx.printStackTrace();
            }
        }
    }

    public MaxInterstitialAd getMaxFullAd() {
        return maxAd;
    }
}
