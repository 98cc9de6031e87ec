/*
 * Loads and shows a RenlaRix interstitial as a full-screen source, with a companion cache that
 * lets one loaded ad serve later requests. loadInterstitial first looks for a cached instance for
 * adid that is younger than 30 minutes and whose ad is still loaded. If it finds one, it rebinds
 * that instance to the current caller and reports it rendered; otherwise it drops the entry, arms
 * the timeout and starts a new load. The SDK listener fills the cache on load and removes the
 * entry on expiry or in onAdRendered. It also logs clicks and renders through the platform and
 * StatReporter, and hands the request back to loader.loadAd on errors unless the timeout fired.
 * onDestroy keeps the interstitial while its instance is cached.
 */
package com.mx.evnelia.pro.adplatform.full

import app.core.AdManager
import app.ads3.DebugUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import android.app.Activity
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import app.stats.StatReporter
import app.strings2.StringDecoder2
import java.util.Date

class FullRenlaRix(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus,
    loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {
    @JvmField
    var interstitial: RenlaRixInterstitialAd? = null

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread { loadInterstitial() }
    }

    fun loadInterstitial() {
        try {
            // The cached object may be a different FullRenlaRix from this one; when it is reused,
            // this instance never loads and the caller receives cacheAd.
            val cacheAd = cache[adid]
            if (cacheAd != null) {
                //loadTime < 30分钟
                if (System.currentTimeMillis() - cacheAd.loadTime < 1800000L) {
                    // Reached only when the cached load is under 1,800,000 ms old (strictly less,
                    // unlike the <= in FullMax). Loaded 29 minutes ago it is reused; loaded 31
                    // minutes ago it falls through and is evicted.
                    val currentFull = cacheAd.interstitial
                    if (currentFull?.isLoaded == true) {
                        // The cached instance's listener reads these fields, so later clicks,
                        // renders and closes go to the new caller's page, loader and request.
                        cacheAd.activity = activity
                        cacheAd.page = page
                        cacheAd.adsStatus = adsStatus
                        cacheAd.loader = loader
                        cacheAd.request = request

                        // Debug message; it is built but not printed
                        StringDecoder2.decode(-43256762168828L) + Date(cacheAd.loadTime)
                        AdManager.getInstance().platform?.isDebug()

                        request.callback?.onAdRendered(cacheAd, null, page)
                        return
                    }
                }
                StringDecoder2.decode(-43407086024188L)
                AdManager.getInstance().platform?.isDebug()
                // Reached when the entry is too old or its ad no longer reports loaded; removing
                // it forces the fresh load below.
                cache.remove(adid)
            }

            startTimeout()
            interstitial = RenlaRixInterstitialAd(activity, adid)
            interstitial!!.setListener(object : RenlaRixInterstitialAd.Listener {
                override fun onAdClicked() {
                    StringDecoder2.decode(-42436423415292L)
                    AdManager.getInstance().platform?.isDebug()
                    // Click logging needs a platform, but the caller's click callback runs either
                    // way.
                    val platform = AdManager.getInstance().platform
                    if (platform != null) {
                        platform.saveLog(
                            StringDecoder2.decode(-42522322761212L), StringDecoder2.decode(-42539502630396L),
                            page, StringDecoder2.decode(-42560977466876L),
                            PlatformName.getName(adsStatus.name), StringDecoder2.decode(-42603927139836L),
                            PlatformType.getName(adsStatus.type), StringDecoder2.decode(-42638286878204L),
                            StringDecoder2.decode(-42689826485756L)
                        )
                        StatReporter.recordEventBasic(
                            activity, page,
                            StringDecoder2.decode(-42715596289532L), PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type), adid
                        )
                    }

                    request.callback?.onAdClicked()
                }

                override fun onAdClosed() {
                    StringDecoder2.decode(-42947524523516L)
                    AdManager.getInstance().platform?.isDebug()
                    try {
                        // Only the reference is cleared here, and the close reaches the caller as
                        // onAdLoadFailed; the cache entry is removed in onAdRendered.
                        interstitial = null
                        request.callback?.onAdLoadFailed(page)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdError(error: AdError?) {
                    DebugUtils.log(StringDecoder2.decode(-42848740275708L) + error?.errorMessage)
                    // Cleanup runs first; there is no retry through the loader once the timeout
                    // has fired.
                    onDestroy()
                    if (isTimeout) {
                        return
                    }
                    try {
                        loader.loadAd(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdExpired() {
                    DebugUtils.log(StringDecoder2.decode(-42724186224124L))
                    // An expired ad leaves the cache, so the next load builds a new one instead of
                    // reusing it.
                    cache.remove(adid)
                }

                override fun onAdLoaded() {
                    StringDecoder2.decode(-41955387078140L)
                    AdManager.getInstance().platform?.isDebug()
                    loadTime = System.currentTimeMillis()
                    // The entry is stored before the late-result check and is not removed there.
                    // onDestroy therefore keeps interstitial, and a later load may still reuse
                    // this ad within its 30 minutes.
                    cache.put(adid, this@FullRenlaRix)
                    if (activity.isDestroyed || isDestroy || isTimeout) {
                        onDestroy()
                        StringDecoder2.decode(-42049876358652L)
                        AdManager.getInstance().platform?.isDebug()
                        return
                    }
                    finishLoad = true
                    cancelTimeout() //取消超时
                    request.callback?.onAdRendered(this@FullRenlaRix, null, page)
                }

                override fun onAdRendered() {
                    StringDecoder2.decode(-42131480737276L)
                    AdManager.getInstance().platform?.isDebug()

                    // Logging and show recording happen only when a platform exists. The cache
                    // entry is removed in all cases, so an ad that reached onAdRendered is not
                    // served from the cache again.
                    val platform = AdManager.getInstance().platform
                    if (platform != null) {
                        platform.saveLog(
                            StringDecoder2.decode(-42225970017788L), StringDecoder2.decode(-42243149886972L),
                            page, StringDecoder2.decode(-42264624723452L),
                            PlatformName.getName(adsStatus.name), StringDecoder2.decode(-42307574396412L),
                            PlatformType.getName(adsStatus.type), StringDecoder2.decode(-42341934134780L),
                            StringDecoder2.decode(-42393473742332L)
                        )
                        StatReporter.recordEventBasic(
                            activity, page,
                            StringDecoder2.decode(-42427833480700L), PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type), adid
                        )

                        request.callback?.onAdDisplayFailed(page)
                        request.recordShow()
                    }

                    cache.remove(adid)
                }

                //广告没能触发，比如无填充等
                override fun onAdNotFilled() {
                    // No fill takes the same path as an error: cleanup, then a retry through the
                    // loader unless the timeout fired.
                    onAdError(AdError.NO_FILL)
                }
            })

            interstitial!!.loadAd()
        } catch (e: Exception) {
            // Any exception while checking the cache or creating the ad passes the request to the
            // loader instead.
            e.printStackTrace()
            try {
                loader.loadAd(request)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    override fun show() {
        // Shows only the ad this instance loaded; a reused cached ad is shown through cacheAd, the
        // object the caller received.
        if (interstitial != null) {
            val isAdReady = interstitial!!.isLoaded
            if (isAdReady) {
                interstitial!!.showAd()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout() //取消超时
        // While this instance is the cache entry for adid, its interstitial stays for reuse;
        // otherwise the reference is dropped.
        if (cache[adid] == null) {
            interstitial = null
        }
    }

    companion object {
        /**
         * Shared by every FullRenlaRix and keyed by ad unit id, so it holds at most one instance
         * per id.
         */
        @JvmField
        val cache: MutableMap<String, FullRenlaRix> = LinkedHashMap()
    }
}
