/*
 * Holds one AppLovin MAX native ad: its loader, the loaded view and ad, the load start time and a
 * slot index. NativeMaxAdListener reads these fields. load() posts an OooOO0O_2 task for this
 * instance to the UI thread. The static adCache is shared by all instances and keyed by adid.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import android.app.Activity;

import androidx.activity.OooOO0O_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseNativeUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import java.util.HashMap;

public class NativeMax extends BaseNativeUtils {

    public MaxNativeAdLoader adLoader;
    // Loaded ads keyed by ad unit id
    public static final HashMap adCache = new HashMap<>();

    public NativeMax(Activity activity, String senseName, String adid,
                     LogStatus adsStatus, StatisticsUtil iStatisticsApi, LogRequest request) {
        super(activity, senseName, adid, adsStatus, iStatisticsApi, request);
    }

    public long loadStartTime;
    public MaxNativeAdView adView;
    public MaxAd maxAd;
    /**
     * Stays -1 unless assigned. The click listener appends it to the reported platform type.
     */
    public int slotIndex = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While any instance is cached under this adid, the MAX loader and ad are kept alive. The
        // failure listener removes the entry first so that this cleanup can run.
        if (adCache.get(adid) != null) {
            return;
        }
        if (maxAd != null) {
            if (adLoader != null) {
                adLoader.destroy(maxAd);
            }
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new OooOO0O_2(this, 3));
    }
}
