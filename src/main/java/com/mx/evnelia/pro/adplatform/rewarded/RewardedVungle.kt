/*
 * Wraps a Vungle rewarded ad in the shared rewarded-ad base class and reuses loaded instances
 * across requests. load() first makes sure the Vungle SDK is initialized, then loadRequest() runs
 * the static prepareAd on the UI thread. prepareAd either serves a still-fresh instance from the
 * shared cache, creates a new SDK ad under a timeout, or hands the request back to the loader.
 * show() and onDestroy() act on the SDK ad that prepareAd stored in vungleRwardedAd.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import android.app.Activity
import android.text.TextUtils
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.vungle.ads.AdConfig
import com.vungle.ads.InitializationListener
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleAds
import java.util.Date
import app.ads.model.AdLoader3
import app.ads.model.AdDispatcher
import app.core.AdManager
import strings.StringDecoder

class RewardedVungle(activity: Activity, page: String, adid: String, adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Stays null until prepareAd runs with the SDK initialized; show() plays it and onDestroy()
     * clears it.
     */
    @JvmField
    var vungleRwardedAd: RewardedAd? = null

    @JvmField
    var hasGetRewarded = false
    /**
     * Cancels the timeout started in prepareAd and drops the SDK ad, so a later show() call does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        vungleRwardedAd = null
    }

    /**
     * The init branch needs AdManager's platform to be set, because it is dereferenced with !!.
     */
    override fun load() {
        if (VungleAds.isInitialized()) {
            loadRequest();
        } else {
            VungleAds.init(activity.applicationContext, AdManager.getInstance().platform!!.vungleAppId, VungleInitListener());
        }
    }

    fun loadRequest() {
        StatManager.getInstance().postRunOnUiThread { prepareAd(this) }
    }

    /**
     * If the ad is missing or canPlayAd() is false, the call is silently ignored.
     */
    override fun show() {
        if (vungleRwardedAd?.canPlayAd() == true) {
            vungleRwardedAd?.play()
        }
    }

    class VungleInitListener : InitializationListener {}

    companion object {
        /**
         * Keyed by ad id and shared by every instance; prepareAd reads entries and removes stale
         * ones.
         */
        @JvmField
        val cache = mutableMapOf<String, RewardedVungle>()
        @JvmStatic
        fun prepareAd(rewardedVungle: RewardedVungle) {
            if (TextUtils.isEmpty(rewardedVungle.adid)) {
                StringDecoder.decode(-100049114723836L)
                AdManager.getInstance().platform?.isDebug()
                rewardedVungle.loader.loadAd(rewardedVungle.request)
                return
            }
            if (AdManager.getInstance().platform == null) {
                StringDecoder.decode(-100173668775420L)
                AdManager.getInstance().platform?.isDebug()
                rewardedVungle.loader.loadAd(rewardedVungle.request)
                return
            }
            val cached = cache[rewardedVungle.adid]
            // For example, an entry whose ad is 29 minutes old gives 1,740,000 ms, which is below
            // 1,800,000, so it is reused; at 31 minutes it is removed.
            if (cached != null) {
                // A cached ad is reused for 30 minutes after it was loaded
                if (System.currentTimeMillis() - cached.loadTime < 1800000L &&
                    cached.vungleRwardedAd != null) {
                    // The cached instance keeps its loaded ad but takes the new caller's context,
                    // so later callbacks reach the current request.
                    cached.activity = rewardedVungle.activity
                    cached.page = rewardedVungle.page
                    cached.adsStatus = rewardedVungle.adsStatus
                    cached.loader = rewardedVungle.loader
                    cached.request = rewardedVungle.request
                    val message = StringDecoder.decode(-100362647336444L) + Date(cached.loadTime)
                    AdManager.getInstance().platform?.isDebug()
                    // The callback receives the cached instance, not the one that was passed in.
                    rewardedVungle.request.callback?.onAdRendered(cached, null, rewardedVungle.page)
                    return
                } else {
                    StringDecoder.decode(-100512971191804L)
                    AdManager.getInstance().platform?.isDebug()
                    cache.remove(rewardedVungle.adid)
                }
            }
            if (VungleAds.isInitialized()) {
                // The timeout starts before the ad is created; onDestroy() is what cancels it.
                rewardedVungle.startTimeout()
                val config = AdConfig()
                val rewardedAd = RewardedAd(rewardedVungle.activity.applicationContext, rewardedVungle.adid, config)
                rewardedAd.adListener = object : RewardedAdListener {}
                rewardedVungle.vungleRwardedAd = rewardedAd
            } else {
                StringDecoder.decode(-100732014523900L)
                AdManager.getInstance().platform?.isDebug()
                // Without an initialized SDK, this instance is torn down and the loader is asked
                // again; any exception from it is printed, not rethrown.
                rewardedVungle.onDestroy()
                try {
                    rewardedVungle.loader.loadAd(rewardedVungle.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
