/*
 * Wraps an AdColony rewarded interstitial with a per-adid cache. loadAd configures the SDK. It
 * then either reuses a cached instance younger than 30 minutes with an unexpired interstitial, or
 * evicts that instance and requests a new ad. A filled request replaces and destroys any cached
 * ad, caches this instance, cancels the timeout and reports rendering. A no-fill or a throwing
 * request falls back to loader.loadAd.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import alarmlist.ViewTaskRunnable
import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.strings2.StringDecoder2
import ads.ColonyRewardListener
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import java.util.Date

class RewardedAdcolony(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {
    private var interstitial: AdColonyInterstitial? = null

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(ViewTaskRunnable(this, 2))
    }

    override fun show() {
        // An expired interstitial is not shown, and the call then does nothing.
        if (interstitial != null && !interstitial!!.isExpired) {
            interstitial!!.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending timeout is cancelled first so it cannot fire for a destroyed instance.
        cancelTimeout()
        val ad = cache[adid]
        // While any entry exists for adid, including another instance, the interstitial is left
        // alone. onExpiring removes the entry first so that this branch runs.
        if (ad == null) {
            if (interstitial != null) {
                interstitial!!.destroy()
            }
            interstitial = null
        }
    }

    companion object {
        @JvmField
        val cache = LinkedHashMap<String, Any>()

        fun loadAd(adcolony: RewardedAdcolony) {
            // An empty adid cannot be requested, so control passes straight to the fallback
            // loader.
            if (TextUtils.isEmpty(adcolony.adid)) {
                StringDecoder2.decode(-79970142615036L)
                val platform = AdManager.getInstance().platform
                if (platform != null && platform.isDebug()) {
                }

                adcolony.loader.loadAd(adcolony.request)
                return
            }
            try {
                val appOptions = AdColonyAppOptions()
                        .setPrivacyFrameworkRequired(
                            StringDecoder2.decode(-80103286601212L),
                            false
                        )
                AdColony.setAppOptions(appOptions)
                // A missing platform gives a null application and falls back to a decoded app id.
                // Any exception is only printed, and the cache check still runs.
                AdColony.configure(
                    AdManager.getInstance().platform
                        ?.application,
                    AdManager.getInstance().platform
                        ?.adcolonyAppId ?: StringDecoder2.decode(-80129056404988L)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reuse a cached ad while it is recent and not expired
            val oldAd = cache[adcolony.adid] as RewardedAdcolony?
            if (oldAd != null) {
                // With loadTime 1,000,000 and now 2,800,000, the difference is exactly 1,800,000
                // (30 minutes), so the cached ad counts as expired.
                val adExpired = System.currentTimeMillis() - oldAd.loadTime >= 1800000L
                if (!adExpired) {
                    val ad: AdColonyInterstitial? = oldAd.interstitial
                    if (ad != null && !ad.isExpired) {
                        // The cached instance is rebound to the current request, so the listener
                        // captured for it reports to the new request, page and loader.
                        oldAd.activity = adcolony.activity
                        oldAd.page = adcolony.page
                        oldAd.adsStatus = adcolony.adsStatus
                        oldAd.loader = adcolony.loader
                        oldAd.request = adcolony.request
                        StringBuilder().append(
                            StringDecoder2.decode(
                                -80133351372284L
                            )
                        )
                            .append(Date(oldAd.loadTime))
                        val platform = AdManager.getInstance().platform
                        if (platform != null) {
                            if (platform.isDebug()) {
                            }
                        }
                        // The new instance is neither cached nor requested; the caller receives
                        // the cached instance instead.
                        adcolony.request
                            .callback?.onAdRendered(oldAd, null, adcolony.page)
                        return
                    }
                }
                StringDecoder2.decode(-80292265162236L)
                val platform = AdManager.getInstance().platform
                if (platform != null) {
                    if (platform.isDebug()) {
                    }
                }
                // Reached when the cached ad is too old or its interstitial is null or expired;
                // the entry is evicted before a fresh request.
                cache.remove(adcolony.adid)
            }
            try {
                val ac: AdColonyInterstitialListener = object : AdColonyInterstitialListener() {
                    override fun onRequestFilled(ad: AdColonyInterstitial) {
                        adcolony.finishLoad = true
                        adcolony.loadTime = System.currentTimeMillis()
                        // A previous ad cached for the same adid is destroyed and evicted, so only
                        // this instance stays cached.
                        val oldAd = cache[adcolony.adid] as RewardedAdcolony?
                        if (oldAd != null) {
                            if (oldAd.interstitial != null) {
                                oldAd.interstitial?.destroy()
                            }
                            cache.remove(adcolony.adid)
                        }
                        adcolony.interstitial = ad
                        cache[adcolony.adid] = adcolony
                        adcolony.cancelTimeout()
                        adcolony.request
                            .callback?.onAdRendered(adcolony, null, adcolony.page)
                    }

                    override fun onExpiring(ad: AdColonyInterstitial) {
                        // The entry is removed before onDestroy so that onDestroy finds no entry
                        // and destroys the interstitial.
                        cache.remove(adcolony.adid)
                        adcolony.onDestroy()
                    }

                    override fun onRequestNotFilled(zone: AdColonyZone) {
                        adcolony.cancelTimeout()
                        adcolony.loader.loadAd(adcolony.request)
                    }

                    override fun onClosed(ad: AdColonyInterstitial) {
                        adcolony.request.callback?.onAdClose(adcolony.page)
                    }

                    override fun onOpened(ad: AdColonyInterstitial) {
                        adcolony.request.callback?.onAdShow(adcolony.page)
                    }
                }
                AdColony.setRewardListener(ColonyRewardListener())
                // The timeout starts before the request, so a request that never calls back still
                // triggers timeoutTask after loadTimeout.
                adcolony.startTimeout()
                try {
                    AdColony.requestInterstitial(adcolony.adid, ac)
                } catch (e: Exception) {
                    adcolony.cancelTimeout()
                    adcolony.loader.loadAd(adcolony.request)
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
