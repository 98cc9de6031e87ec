/*
 * Loads an AdColony banner or medium-rectangle view for a placement and routes the outcome through
 * the inherited banner logic. load only posts a runnable to the UI thread; the request itself
 * lives in the private requestBannerAd, which other classes reach through invokeRequestAd. A
 * missing ad id or an unfilled request hands the same LogRequest to the inherited loader's loadAd.
 * A fill goes to callLoadSuccessWithView. Clicks bump the quota counter, record a stat event and
 * notify the request's log callback.
 */
package com.mx.evnelia.pro.statistics.platform.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.exoplayer2.ui.OooO0o_2;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.base.BaseBannerUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import app.stats.AdQuotaManager;
import app.stats.StatReporter;

import app.strings2.StringTable;

public class BannerAdcolony extends BaseBannerUtils {


    public BannerAdcolony(Activity activity, String senseName, String adid, LogStatus logStatus, StatisticsUtil logApi, LogRequest request) {
        super(activity, senseName, adid, logStatus, logApi, request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void load() {
        // The AdColony request is started on the UI thread rather than on the caller's thread.
        StatManager.getInstance().postRunOnUiThread(new OooO0o_2(this, 2));
    }


    private void requestBannerAd() {//请求广告
        // Without a statistics API there is no application or app id to configure with, so the
        // method returns without trying the fallback loader.
        if (StatManager.getInstance().getStatisticsApi() == null) return;
        // An empty or null ad id skips AdColony entirely and passes the unchanged request to the
        // fallback loader.
        if (TextUtils.isEmpty(adid)) {
            L.log(StringTable.lookup(-21345852734334L));
            loader.loadAd(request);
            return;
        }
        // Configuration failures are printed and swallowed, so the ad view request below is still
        // issued.
        try {
            AdColonyAppOptions appOptions = new AdColonyAppOptions();
            // Marks the privacy framework named by the string-table key as required before the
            // options are applied and the SDK is configured.
            appOptions.setPrivacyFrameworkRequired(StringTable.lookup(-21470406785918L), true);
            AdColony.setAppOptions(appOptions);
            AdColony.configure(StatManager.getInstance().getStatisticsApi().getApplication(), StatManager.getInstance().getStatisticsApi().getAdcolonyAppId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each listener callback reports through the enclosing banner's fields. A fill shows the
        // view, no fill falls back to the next loader, and a click is counted and reported.
        final AdColonyAdViewListener listener = new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                L.log(StringTable.lookup(-21579325964542L));
                callLoadSuccessWithView(ad);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                L.log(StringTable.lookup(-21403682296894L));
                loader.loadAd(request);
            }

            @Override
            public void onClicked(AdColonyAdView ad) {
                L.log(StringTable.lookup(-21685150152446L));
                // A click counts toward the quota before the stat event is recorded and before the
                // log callback is told.
                AdQuotaManager.incrementRequestCount();
                StatReporter.recordEventBasic(activity, senseName, StringTable.lookup(-21833479021886L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid);
                if (request.getLogCallback() != null) {
                    request.getLogCallback().onAdClicked(BannerAdcolony.this.adsStatus, senseName, adid);
                }
            }

            @Override
            public void onOpened(AdColonyAdView ad) {
                L.log(StringTable.lookup(-21723054529086L));
            }

            @Override
            public void onLeftApplication(AdColonyAdView ad) {
                L.log(StringTable.lookup(-21810154866206L));
            }

            @Override
            public void onClosed(AdColonyAdView ad) {
                L.log(StringTable.lookup(-21922823010910L));
                super.onClosed(ad);
            }
        };

        // isBanner selects the AdColony size: true requests the standard banner, false requests a
        // medium rectangle.
        AdColony.requestAdView(adid, listener, isBanner() ? AdColonyAdSize.BANNER : AdColonyAdSize.MEDIUM_RECTANGLE);
    }

    /**
     * Static bridge that lets code outside the class start the private request for a given
     * instance.
     */
    public static void invokeRequestAd(BannerAdcolony that){
        that.requestBannerAd();
    }
}
