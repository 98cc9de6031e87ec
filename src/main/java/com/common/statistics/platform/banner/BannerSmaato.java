/*
 * Banner adapter for the Smaato SDK. load posts a SmaatoLoadTask to the UI thread, and the static
 * loadBannerFor hook lets that task reach the private loadBanner, which builds a BannerView and
 * requests an ad. When the ad id is empty, the same request is handed back to loader.loadads
 * instead.
 */
package com.common.statistics.platform.banner;

import tasks.SmaatoLoadTask;

import tracking.EventTracker;

import android.app.Activity;
import android.text.TextUtils;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseBannerUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

import strings.StringDecryptor;

public class BannerSmaato extends BaseBannerUtils {
    public BannerSmaato(Activity activity, String senseName, String adid, AdsStatus adsStatus, AdsLoader loader, AdsRequest options) {
        super(activity, senseName, adid, adsStatus, loader, options);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new SmaatoLoadTask(this, 0));
    }

    private void loadBanner() {
        // Without a statistics API nothing is requested and the loader is not told either, so the
        // request ends here.
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }
        // In test mode the configured adid is replaced before the empty check, so the check
        // applies to the test value.
        if (EventTracker.isTestMode()) {
            this.adid = StringDecryptor.decrypt(-59540134438925L);
        }
        if (TextUtils.isEmpty(adid)) {
            L.log(StringDecryptor.decrypt(-59587379079181L));
            loader.loadads(this.request);
        } else {
        BannerView mSmaatoBanner = new BannerView(loader.getContext());
        mSmaatoBanner.setEventListener(new SmaatoEventListener());
        // When isLargeBanner is true the 320x50 size is requested, otherwise the 300x250 medium
        // rectangle; results arrive in SmaatoEventListener.
        mSmaatoBanner.loadAd(adid, isLargeBanner() ? BannerAdSize.XX_LARGE_320x50 : BannerAdSize.MEDIUM_RECTANGLE_300x250);
            }
    }

    /**
     * Static entry point that gives code outside the class access to the private loadBanner.
     */
    public static void loadBannerFor(BannerSmaato smaatoBannerUtils) {
        smaatoBannerUtils.loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
