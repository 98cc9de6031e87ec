/*
 * Holds the AdMob AdView for one banner placement. load posts an AdLoadRunnable to the UI thread,
 * and BannerAdmobListener reads adView and loaded2 when the SDK reports back.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.app.Activity;

import com.google.android.gms.ads.AdView;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.listener.AdLoadRunnable;

public class BannerAdmob extends BaseBannerUtils {
    public AdView adView;
    /**
     * When true, BannerAdmobListener does not pass the request to the fallback loader after a load
     * failure.
     */
    public boolean loaded2;

    public BannerAdmob(Activity activity, String senseName, String adid, LogStatus logStatus, StatisticsUtil logApi, LogRequest request) {
        super(activity, senseName, adid, logStatus, logApi, request);
    }


    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdLoadRunnable(this,1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view after the base teardown makes a later onAdLoaded see no view to
        // re-parent.
        adView = null;
    }


}
