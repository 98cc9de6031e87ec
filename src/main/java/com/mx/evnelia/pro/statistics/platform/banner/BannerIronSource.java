/*
 * Holds the IronSource banner layout and impression listener for one placement. load posts a
 * DispatchRunnable to the UI thread, and BannerIronSourceListener reads these fields and loaded3
 * when IronSource reports back.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import alarmlist.DispatchRunnable;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.statistics.BannerImpressionListener;

public class BannerIronSource extends BaseBannerUtils {
    public IronSourceBannerLayout bannerLayout;
    /**
     * Removed from IronSource in onDestroy when set.
     */
    public BannerImpressionListener impressionListener;
    /**
     * When true, BannerIronSourceListener skips the fallback loader after a load failure.
     */
    public boolean loaded3;
    public BannerIronSource(Activity activity, String senseName, String adid, LogStatus logStatus, StatisticsUtil logApi, LogRequest request) {
        super(activity, senseName, adid, logStatus, logApi, request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (impressionListener != null) {
            // Removal errors are printed and swallowed so the banner is still destroyed below.
            try {
                IronSource.removeImpressionDataListener(impressionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IronSource.destroyBanner(bannerLayout);
    }


    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new DispatchRunnable(this,1));
    }


}
