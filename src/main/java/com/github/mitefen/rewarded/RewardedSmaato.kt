/*
 * Loads Smaato rewarded interstitials and keeps a per-ad-id cache, so a still-fresh ad can serve a
 * later request. load moves to the UI thread, where loadAd either hands back a cached instance or
 * starts the timeout and asks the SDK for an ad. The listener then either reports success through
 * request.callback and caches the instance, or destroys it and passes the request to the loader's
 * next source. show and onDestroy work on the stored SDK ad.
 */
package com.github.mitefen.rewarded

import android.app.Activity
import android.text.TextUtils
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedError
import com.smaato.sdk.rewarded.RewardedInterstitial
import com.smaato.sdk.rewarded.RewardedInterstitialAd
import com.smaato.sdk.rewarded.RewardedRequestError
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import strings.EncodedStrings
import java.util.Date
import java.util.LinkedHashMap

class RewardedSmaato(
    activity: Activity,
    adid: String,
    page: String,
    status: AdsStatus,
    adBannerHost: AdBannerHost,
    adConfig: AdConfig2
) : BaseRewardedAdUtils(activity, adid, page, status, adBannerHost, adConfig) {

    companion object {
        /**
         * Maps an ad id to the last RewardedSmaato that loaded for it. The map is shared by every
         * instance. loadAd removes an entry only when it finds the entry stale or not presentable.
         */
        @JvmStatic
        val cache: MutableMap<Any, Any> = LinkedHashMap()

        // Reuses a cached ad for the same ad id while it is fresh and presentable, otherwise requests a new one
        @JvmStatic
        fun loadAd(adfullscreen: RewardedSmaato) {
            // With no ad id there is nothing to request, so control passes straight to the
            // loader's next source.
            if (TextUtils.isEmpty(adfullscreen.adid)) {
                // Debug trace: the message is decoded but not output
                EncodedStrings.decode(5478262192742715360L)
                if (AppConfigHolder.getInstance().debugConfig != null) {
                    val app = App.instance
                }
                adfullscreen.loader.loadNext(adfullscreen.request)
                return
            }

            var big: RewardedSmaato? = cache[adfullscreen.adid] as RewardedSmaato?
            if (big != null) {
                // 1800000 ms is 30 minutes, and the check is strict. An ad cached 29 minutes ago
                // is reused, but one cached 30 minutes ago is not.
                val cacheAds = 1800000L
                if (System.currentTimeMillis() - big.loadTime < cacheAds) {
                    val interstitialAd = big.smaatoRewardedAd
                    val loadedAd = interstitialAd != null && interstitialAd.isAvailableForPresentation
                    if (loadedAd) {
                        // The cached instance, not the new one, is rebound to the caller's
                        // activity, page, status, loader and request. It is then reported as
                        // loaded, so later show and callback calls reach the current screen.
                        big.activity = adfullscreen.activity
                        big.page = adfullscreen.page
                        big.adsStatus = adfullscreen.adsStatus
                        big.loader = adfullscreen.loader
                        big.request = adfullscreen.request
                        EncodedStrings.decode(5478262068188663776L)
                        Date(big.loadTime).toString()
                        if (AppConfigHolder.getInstance().debugConfig != null) {
                            val app = App.instance
                        }
                        adfullscreen.request.callback?.apply {
                            onAdLoaded(
                                big,
                                null,
                                adfullscreen.page
                            )
                        }
                        return
                    }
                }

                // Reached when the entry is 30 minutes or older, or its SDK ad is missing or no
                // longer presentable. Dropping the entry forces the fresh request below.
                EncodedStrings.decode(5478261917864808416L)
                if (AppConfigHolder.getInstance().debugConfig != null) {
                    val app = App.instance
                }
                cache.remove(adfullscreen.adid)
            }

            val loadCallback: EventListener = object : EventListener {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    adfullscreen.cancelTimeout()
                    // A late result for a holder that was destroyed, whose activity died or whose
                    // timeout fired is dropped and never cached.
                    if (adfullscreen.activity.isDestroyed || adfullscreen.isDestroy || adfullscreen.isTimeout) {
                        adfullscreen.onDestroy()
                        return
                    }
                    adfullscreen.finishLoad = true
                    adfullscreen.smaatoRewardedAd = ad
                    // The caller is notified before loadTime and the cache are updated. Code run
                    // inside that callback therefore still sees the earlier state.
                    adfullscreen.request.callback?.onAdLoaded(adfullscreen, null, adfullscreen.page)
                    adfullscreen.loadTime = System.currentTimeMillis()
                    cache[adfullscreen.adid] = adfullscreen
                }

                override fun onAdFailedToLoad(error: RewardedRequestError) {
                    adfullscreen.onDestroy()
                    // Once the timeout has fired, the loader is not advanced here.
                    if (adfullscreen.isTimeout) return
                    try {
                        adfullscreen.loader.loadNext(adfullscreen.request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdError(ad: RewardedInterstitialAd, error: RewardedError) {
                }

                override fun onAdClosed(ad: RewardedInterstitialAd) {
                }

                override fun onAdClicked(ad: RewardedInterstitialAd) {
                }

                override fun onAdStarted(ad: RewardedInterstitialAd) {
                }

                override fun onAdReward(ad: RewardedInterstitialAd) {
                }

                override fun onAdTTLExpired(ad: RewardedInterstitialAd) {
                }
            }

            // The timeout starts before the SDK call. If that call throws, the exception is only
            // printed, and the timeout keeps running.
            adfullscreen.startTimeout()
            try {
                RewardedInterstitial.loadAd(adfullscreen.adid, loadCallback)
            } catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    var smaatoRewardedAd: RewardedInterstitialAd? = null
    override fun load() {
        StatManager.getInstance().postRunOnUiThread {
            loadAd(this@RewardedSmaato)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The SDK ad is kept while any instance is cached under this ad id. This lets a cached
        // entry stay presentable after a holder is destroyed.
        if (cache[adid] == null) {
            smaatoRewardedAd = null
        }
    }

    override fun show() {
        // Does nothing if no ad was stored or the SDK reports it can no longer be presented.
        if (smaatoRewardedAd?.isAvailableForPresentation == true)
            smaatoRewardedAd!!.showAd()
    }
}
