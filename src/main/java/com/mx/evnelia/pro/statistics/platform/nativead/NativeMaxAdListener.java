/*
 * Handles MAX native ad events for one NativeMax. A successful load logs a duration bucket and a
 * load entry, replaces any earlier ad and caches the wrapper by adid. It then notifies the log
 * callback, or retries through the loader when no ad came, or destroys the wrapper if its activity
 * or the wrapper itself is already gone. A failed load drops the cache entry, frees the ad and
 * loader, and passes the request to the loader. A click records an event tagged with the ad
 * network and the slot index, then notifies the callback.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import android.util.Pair;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class NativeMaxAdListener extends MaxNativeAdListener {
    public final NativeMax nativeMax;

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        super.onNativeAdClicked(ad);
        L.log(StringTable.lookup(-47931700296574L));
        StatReporter.recordEventBasic(
                nativeMax.loader.getContext(),
                nativeMax.senseName,
                StringTable.lookup(-47996124806014L),
                PlatformName.getName(nativeMax.adsStatus.name) + StringTable.lookup(-48004714740606L) + ad.getNetworkName(),
                PlatformType.getName(nativeMax.adsStatus.type) + StringTable.lookup(-48013304675198L) + nativeMax.slotIndex,
                nativeMax.adid
        );

        if (nativeMax.request.getLogCallback() != null) {
            nativeMax.request.getLogCallback().onAdClicked(nativeMax.adsStatus, nativeMax.senseName, nativeMax.adid);
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        super.onNativeAdLoadFailed(adUnitId, error);
        L.log(String.format(StringTable.lookup(-47832916048766L), adUnitId, error.getMessage()));
        // Removed before onDestroy() below, because onDestroy() returns early while adid is still
        // cached and would leave adLoader alive.
        NativeMax.adCache.remove(nativeMax.adid);
        if (nativeMax.adLoader != null) {
            if (nativeMax.maxAd != null) {
                nativeMax.adLoader.destroy(nativeMax.maxAd);
                // Nulled so the onDestroy() below, or a later successful load, does not destroy
                // the same ad twice.
                nativeMax.maxAd = null;
            }
        }
        nativeMax.onDestroy();
        try {
            nativeMax.loader.loadAd(nativeMax.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        super.onNativeAdLoaded(view, ad);
        L.log(StringTable.lookup(-46935267883902L));
        // Log the load duration in second buckets
        long adLoadTime = System.currentTimeMillis();
        // Uses loadStartTime as set when the load began. If it is still 0, the difference is the
        // full epoch time and lands in the last bucket.
        long time = (adLoadTime - nativeMax.loadStartTime);
        // Integer division floors the value: 2999 ms gives 2 and is logged in the 2 to 3 second
        // bucket. Loads from 5000 to 9999 ms share one bucket, and 10 s or more fall into the
        // final else.
        long second = time / 1000;
        if (second < 1) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47008282327934L), nativeMax.senseName, StringTable.lookup(-47034052131710L));
        } else if (second < 2) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47102771608446L), nativeMax.senseName, StringTable.lookup(-47128541412222L));
        } else if (second < 3) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47197260888958L), nativeMax.senseName, StringTable.lookup(-47223030692734L));
        } else if (second < 4) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47291750169470L), nativeMax.senseName, StringTable.lookup(-47317519973246L));
        } else if (second < 5) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47386239449982L), nativeMax.senseName, StringTable.lookup(-47412009253758L));
        } else if (second < 10) {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47480728730494L), nativeMax.senseName, StringTable.lookup(-47506498534270L));
        } else {
            StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47579512978302L), nativeMax.senseName, StringTable.lookup(-47605282782078L));
        }
        StatManager.getInstance().getStatisticsApi().saveLog(StringTable.lookup(-47686887160702L), nativeMax.senseName, StringTable.lookup(-47712656964478L));

        // Frees the ad from an earlier load of this loader before it is replaced.
        if (nativeMax.maxAd != null) {
            nativeMax.adLoader.destroy(nativeMax.maxAd);
        }
        nativeMax.loadTime = System.currentTimeMillis();
        nativeMax.adView = view;
        if (ad != null) {
            nativeMax.maxAd = ad;
            // The tag pairs the loader with the ad, so code holding only the view can reach both.
            view.setTag(new Pair(nativeMax.adLoader, nativeMax.maxAd));
        }
        // Cached even when ad is null or the wrapper is already destroyed. While the entry stays,
        // the onDestroy() call at the end returns early and the MAX objects are kept.
        NativeMax.adCache.put(nativeMax.adid, nativeMax);
        // Only a live activity and a wrapper not yet destroyed receive the ad. Any other case
        // falls through to onDestroy().
        if (!nativeMax.activity.isDestroyed() && !nativeMax.destroyed) {
            // A success callback with no ad is handled like a failure: the loader goes on with the
            // request.
            if (ad == null) {
                try {
                    nativeMax.loader.loadAd(nativeMax.request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (nativeMax.request.getLogCallback() != null) {
                // Passes the request's sense name rather than the wrapper's senseName field.
                nativeMax.request.getLogCallback().onAdLoadWithAdid(
                        nativeMax,
                        view,
                        nativeMax.adsStatus,
                        nativeMax.request.getSenseName(),
                        nativeMax.adid);
            }
            return;
        }
        nativeMax.onDestroy();
        L.log(StringTable.lookup(-47772786506622L));

    }

    public NativeMaxAdListener(NativeMax nativeMax) {
        super();
        this.nativeMax = nativeMax;
    }
}
