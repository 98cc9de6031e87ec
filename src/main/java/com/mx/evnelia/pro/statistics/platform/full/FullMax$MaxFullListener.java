/*
 * Handles AppLovin MAX interstitial events for one FullMax, keeping its maxAd handle and the
 * shared FullMax.adCache in step with the ad's lifecycle. A load caches the instance by ad id and
 * logs a load-time bucket. It then either tears the instance down when its activity or the
 * instance is already destroyed, or hands it to the log callback as loaded. A load failure frees
 * the ad and asks the loader to load again. Hiding or a display failure frees the ad, reports a
 * close and drops the cache entry, and a click records a stat event tagged with the serving
 * network.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class FullMax$MaxFullListener
        implements MaxAdListener {
    public FullMax$MaxFullListener(FullMax fullMax) {
        this.max = fullMax;
    }

    public final FullMax max;


    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Also reached from onAdDisplayFailed; afterwards the instance holds no native ad and is
        // no longer in adCache.
        L.log(StringTable.lookup(-38199304403838L));
        if (max.maxAd != null) {
            max.maxAd.destroy();
            max.maxAd = null;
        }
        if (max.request.getLogCallback() != null) {
            max.request.getLogCallback().onAdClose(max, max.adsStatus, max.senseName, max.adid);
        }
        FullMax.adCache.remove(max.adid);
    }


    @Override
    public final void onAdClicked(MaxAd ad) {
        L.log(StringTable.lookup(-38289498717054L) +
                ad.toString());
        // The platform name is joined with ad.getNetworkName(), so click events can be told apart
        // by the network that actually served the ad.
        StatReporter.recordEventBasic(max.loader.getContext(), max.senseName,
                StringTable.lookup(-38349628259198L),
                PlatformName.getName(max.adsStatus.name) + StringTable.lookup(-38358218193790L) + ad.getNetworkName(),
                PlatformType.getName(max.adsStatus.type), max.adid);
        if (max.request.getLogCallback() != null) {
            max.request.getLogCallback().onAdClicked(max.adsStatus, max.senseName, max.adid);
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        L.log(StringTable.lookup(-38435527605118L) +
                error.getMessage());
        // A failed display is handled exactly like a hide, so the log callback still receives a
        // close and the caller can carry on.
        onAdHidden(ad);
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError error) {
        L.log(StringTable.lookup(-38366808128382L) +
                error.getMessage());
        if (max.maxAd != null) {
            max.maxAd.destroy();
            max.maxAd = null;
        }
        // maxAd is already null here, so onDestroy has nothing of its own to free; the same
        // request then goes back to the loader, and any exception is printed so it is not thrown
        // into the SDK callback.
        max.onDestroy();
        try {
            max.loader.loadAd(max.request);
        } catch (Exception exxx) {
            exxx.printStackTrace();
        }
    }

    @Override
    public  final void onAdLoaded(MaxAd ad) {
        L.log(StringTable.lookup(-37383260617598L) +
                ad.toString());
        // loadTime records when the ad became available to show.
        max.loadTime = System.currentTimeMillis();
        // The entry is cached before the destroyed check below, so that check drops it again
        // before calling onDestroy.
        FullMax.adCache.put(max.adid, max);
        StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-37451980094334L), max.senseName, StringTable.lookup(-37477749898110L));
        // Load duration in whole seconds, reported in buckets
        long loadSeconds = (System.currentTimeMillis() - max.loadStartTime) / 1000L;
        // E.g. a load started 3400 ms earlier gives 3400 / 1000 = 3, which fails the <1, <2 and <3
        // tests and is logged in the <4 bucket; 12 s falls through to the final else, and so does
        // any load whose loadStartTime was never set and is still 0.
        if (loadSeconds < 1L) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-37529289505662L), max.senseName, StringTable.lookup(-37555059309438L));
        } else if (loadSeconds < 2L) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-37615188851582L), max.senseName, StringTable.lookup(-37640958655358L));
        } else if (loadSeconds < 3L) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-37701088197502L), max.senseName, StringTable.lookup(-37726858001278L));
        } else if (loadSeconds < 4L) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-37786987543422L), max.senseName, StringTable.lookup(-37812757347198L));
        } else if (loadSeconds < 5L) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-37872886889342L), max.senseName, StringTable.lookup(-37898656693118L));
        } else if (loadSeconds < 10L) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-37958786235262L), max.senseName, StringTable.lookup(-37984556039038L));
        } else {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-38048980548478L), max.senseName, StringTable.lookup(-38074750352254L));
        }
        // max.activity is dereferenced here, so it must be non-null when a load completes.
        if (max.activity.isDestroyed() || max.destroyed) {
            FullMax.adCache.remove(max.adid);
            max.onDestroy();
            L.log(StringTable.lookup(-38147764796286L));
        } else if (max.request.getLogCallback() != null) {
            // The loaded FullMax is handed over with null as the second argument.
            max.request.getLogCallback().onAdLoadWithAdid(max, null, max.adsStatus, max.senseName, max.adid);
        }
    }
}
