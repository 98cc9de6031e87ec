/*
 * Wraps a Mintegral MBBannerView for the banner loader. load posts a ViewTaskRunnable carrying
 * this object and 4 onto the UI thread. The lifecycle overrides forward pause, resume and release
 * to bannerView while it is set.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import alarmlist.ViewTaskRunnable;

import android.app.Activity;

import com.mbridge.msdk.out.MBBannerView;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

public class BannerMintegral extends BaseBannerUtils {
    public MBBannerView bannerView;
    /**
     * Set by the listener on the first impression; while true, a failed load is not retried.
     */
    public boolean shown;


    public BannerMintegral(Activity activity, String src, String adid, LogStatus adsStatus,
                           StatisticsUtil statisticsUtil, LogRequest logRequest) {
        super(activity, src, adid, adsStatus, statisticsUtil, logRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.release();
            // Cleared so that later pause, resume and repeat destroy calls skip the released view.
            bannerView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.onResume();
        }
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new ViewTaskRunnable(this, 4));
    }
}
