/*
 * Loads and shows a RenlaRix interstitial inside the BaseFullUtils flow. A process-wide cache
 * keyed by ad unit id holds loaded wrappers, so a later request can reuse an ad that was not
 * shown. loadInterstitial either rebinds a fresh cached wrapper to the current request or starts a
 * timeout and a new load. Its listener caches this wrapper and reports it through
 * request.logCallback. show displays a loaded ad, and rendering or expiry evicts the cache entry.
 */
package com.mx.evnelia.pro.statistics.platform.full

import android.app.Activity
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.mx.evnelia.pro.statistics.StatisticsUtil
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.platform.base.BaseFullUtils
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.mx.evnelia.pro.statistics.utils.L
import com.mx.evnelia.pro.statistics.utils.LogRequest
import app.stats.StatReporter
import app.strings2.StringTable
import java.util.Date

class FullRenlaRix(
    activity: Activity,
    page: String,
    adid: String,
    logStatus: LogStatus,
    loader: StatisticsUtil,
    request: LogRequest
) :
    BaseFullUtils(activity, page, adid, logStatus, loader, request) {
    var interstitial: RenlaRixInterstitialAd? = null
    fun loadInterstitial() {
        try {
            // An entry is evicted and reloaded if it is 1800000 ms (30 minutes) old or older, has
            // no ad object, or is not loaded. For example, an entry loaded 31 minutes ago fails
            // the age test.
            val utils = cache[adid]
            if (utils != null) {
                if (System.currentTimeMillis() - utils.loadTime >= 1800000 * 1 || utils.interstitial == null || !utils.interstitial!!.isLoaded()) {
                    L.log(StringTable.lookup(-2847428590462))
                    cache.remove(adid)
                } else {
                    // 更新 page name 等
                    utils.activity = activity
                    // The cached wrapper takes this request's activity, page, status, loader and
                    // callbacks, so its later show, click and close events report against the
                    // current caller.
                    utils.senseName = senseName
                    utils.adsStatus = adsStatus
                    utils.loader = loader
                    utils.request = request
                    L.log(StringTable.lookup(-2697104735102).toString() + Date(utils.loadTime))
                    // The cached wrapper, not this one, is reported as loaded, and no timeout is
                    // started on this path.
                    request.logCallback?.onAdLoadWithAdid(utils, null, adsStatus, senseName, adid)
                    return
                }
            }
            // The timeout starts before the load, and onAdLoaded and onAdError read timedOut to
            // drop results that arrive too late.
            startTimeout()
            interstitial = RenlaRixInterstitialAd(loader.getContext(), adid)
            interstitial!!.setListener(object : RenlaRixInterstitialAd.Listener {
                override fun onAdClosed() {
                    L.log(StringTable.lookup(-2387867089790))
                    try {
                        // After the ad closes, show does nothing.
                        interstitial = null
                        request.logCallback?.onAdClose(
                            this@FullRenlaRix, adsStatus, senseName, adid
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdLoaded() {
                    L.log(StringTable.lookup(-1769391799166))
                    loadTime = System.currentTimeMillis()
                    // The wrapper is cached before the destroyed and timed-out check, so a late
                    // load can still be reused. Because the entry exists, onDestroy keeps
                    // interstitial set.
                    cache[adid] = this@FullRenlaRix
                    if (activity.isDestroyed || isDestroy || timedOut) {
                        onDestroy()
                        L.log(StringTable.lookup(-1885355916158))
                        return
                    }
                    // loaded and cancelTimeout are reached only when the result is accepted.
                    loaded = true
                    cancelTimeout()
                    request.logCallback?.onAdLoadWithAdid(
                        this@FullRenlaRix,
                        null,
                        adsStatus,
                        senseName,
                        adid
                    )
                }

                override fun onAdExpired() {
                    L.log(StringTable.lookup(-2164528790398))
                    // An expired ad is evicted so the next loadInterstitial starts a fresh load.
                    cache.remove(adid)
                }

                override fun onAdError(adError: AdError?) {
                    L.log(StringTable.lookup(-2289082841982) + adError?.getErrorMessage())
                    onDestroy()
                    // Once the timeout has fired, no fallback load is started from here.
                    if (timedOut) {
                        return
                    }
                    try {
                        loader.loadAd(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdNotFilled() {
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdRendered() {
                    L.log(StringTable.lookup(-1966960294782))
                    StatReporter.recordEventBasic(
                        loader.getContext(),
                        senseName,
                        StringTable.lookup(-2061449575294),
                        PlatformName.getName(adsStatus.name),
                        PlatformType.getName(adsStatus.type),
                        adid
                    )
                    request.logCallback?.onAdShow(adsStatus, senseName, adid)
                    // The entry is evicted after rendering so a later request does not reuse an ad
                    // already displayed.
                    cache.remove(adid)
                }

                override fun onAdClicked() {
                    L.log(StringTable.lookup(-2070039509886))
                    StatReporter.recordEventBasic(
                        loader.getContext(),
                        senseName,
                        StringTable.lookup(-2155938855806),
                        PlatformName.getName(adsStatus.name),
                        PlatformType.getName(adsStatus.type),
                        adid
                    )
                    request.logCallback?.onAdClicked(adsStatus, senseName, adid)
                }
            })
            interstitial!!.loadAd()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            try {
                loader.loadAd(request)
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // interstitial survives while any wrapper is cached for this adid, which may be a
        // different instance with the same id.
        if (cache[adid] == null) {
            interstitial = null
        }
    }

    override fun show() {
        // This does nothing if the ad never loaded, was closed, or was cleared by onDestroy.
        if (interstitial != null && interstitial!!.isLoaded()) {
            interstitial!!.showAd()
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(Runnable { loadInterstitial() })
    }

    companion object {
        /**
         * One shared map holds at most one wrapper per ad unit id, and a later successful load for
         * the same id replaces the entry.
         */
        val cache = LinkedHashMap<String, FullRenlaRix>()
    }
}
