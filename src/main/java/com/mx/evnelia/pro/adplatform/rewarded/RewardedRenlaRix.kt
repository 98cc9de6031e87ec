/*
 * Loads and shows a RenlaRix rewarded ad for adid, with a process-wide cache that hands a loaded
 * but unshown ad on to a later request. loadRewardedAd first checks cache[adid]. An entry younger
 * than 30 minutes whose ad is still loaded is rebound to the current activity, page, status,
 * loader and request and reported as loaded. Any other entry is removed. Otherwise it creates a
 * new RenlaRixRewardedAd, attaches a listener, starts the timeout and begins loading. A successful
 * load stores this wrapper in the cache, and a render or expiry clears it again. Errors destroy
 * the wrapper and fall back to loader for the next ad unless it has timed out.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.ads3.DebugUtils
import android.annotation.SuppressLint
import android.app.Activity
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixRewardedAd
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import decoder.StringDecoder
import app.stats.StatReporter
import java.util.Date

@SuppressLint("StaticFieldLeak")
class RewardedRenlaRix(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    /**
     * Keyed by ad unit id and shared by every instance. Values are RewardedRenlaRix wrappers
     * stored as Any, so readers cast them. Entries are added on a successful load and removed on
     * render, on expiry, or when found stale or unloaded.
     */
    companion object {
        @JvmField
        val cache = LinkedHashMap<String, Any>()
    }

    /**
     * onDestroy clears this only when no cache entry exists for adid, so a wrapper that sits in
     * the cache keeps its ad after being destroyed.
     */
    @JvmField
    var rewarded: RenlaRixRewardedAd? = null
    /**
     * Any exception thrown while checking the cache or setting up the ad is caught at the end and
     * treated as a failure, handing the request to loader.loadAd.
     */
    fun loadRewardedAd() {
        try {

            (cache[adid] as RewardedRenlaRix?)?.let { cached ->
                if (System.currentTimeMillis() - cached.loadTime < 30 * 60 * 1000) {
                    val cachedAd = cached.rewarded
                    if (cachedAd != null && cachedAd.isLoaded()) {
                        // reuse the cached ad with this request's context
                        cached.activity = activity
                        cached.page = page
                        cached.adsStatus = adsStatus
                        cached.loader = loader
                        cached.request = request
                        // debug trace: the message is built, only the debug flag is read
                        StringDecoder.decode(-94573031421436L) + Date(cached.loadTime)
                        AdManager.getInstance().platform?.isDebug()
                        // The callback receives the cached wrapper, not this one, so the caller's
                        // later show call goes to the cached ad. This instance returns without
                        // ever creating its own ad or starting a timeout.
                        request.callback?.onRewardedAdLoaded(cached, null, page)
                        return
                    }

                }
                StringDecoder.decode(-94740535145980L)
                AdManager.getInstance().platform?.isDebug()
                // Reached only when the entry is stale or its ad is no longer loaded. The entry is
                // dropped and the code goes on to a fresh load.
                cache.remove(adid)
            }


            rewarded = RenlaRixRewardedAd(activity, adid)
//            加载广告
            rewarded!!.setListener(object : RenlaRixRewardedAd.Listener {
                override fun onAdLoaded() {
                    StringDecoder.decode(-93065497900540L)
                    AdManager.getInstance().platform?.isDebug()
                    // loadTime and the cache entry are set before the destroyed or timeout check.
                    // A load that completes too late is therefore still cached and can be reused
                    // by a later request within 30 minutes. Its ad also survives onDestroy,
                    // because the cache entry now exists.
                    loadTime = System.currentTimeMillis()
                    cache[adid] = this@RewardedRenlaRix
                    if (activity.isDestroyed || isDestroy || isTimeout) {
                        onDestroy()
                        StringDecoder.decode(-93177167050236L)
                        AdManager.getInstance().platform?.isDebug()
                        return
                    }
                    finishLoad = true
                    cancelTimeout()
                    request.callback?.onRewardedAdLoaded(this@RewardedRenlaRix, null, page)
                }

                override fun onAdNotFilled() {
                    // A no-fill takes the same destroy-and-fallback path as an error, using
                    // AdError.NO_FILL as the code.
                    onAdError(AdError.NO_FILL)
                }

                override fun onAdError(code: AdError?) {
                    DebugUtils.log(StringDecoder.decode(-94044750444028L) + code?.errorMessage)
                    // The wrapper is torn down whether or not the timeout has fired; only the
                    // fallback load depends on isTimeout.
                    onDestroy()
                    if (isTimeout) return
                    try {
                        loader.loadAd(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdExpired() {
                    DebugUtils.log(StringDecoder.decode(-93903016523260L))
                    // Expiry only drops the cache entry, so no later request reuses the ad; the
                    // rewarded field is left as it is.
                    cache.remove(adid)
                }

                override fun onAdRendered() {
                    StringDecoder.decode(-93275951298044L)
                    AdManager.getInstance().platform?.isDebug()
                    // Logging, event reporting and recordShow happen only when a platform handler
                    // exists, but onRewardedAdShown below fires either way.
                    AdManager.getInstance().platform?.let { handler ->
                        handler.saveLog(
                            StringDecoder.decode(-93387620447740L),
                            StringDecoder.decode(-93404800316924L),
                            page,
                            StringDecoder.decode(-93426275153404L),
                            PlatformName.getName(adsStatus.name),
                            StringDecoder.decode(-93469224826364L),
                            PlatformType.getName(adsStatus.type),
                            StringDecoder.decode(-93503584564732L),
                            StringDecoder.decode(-93555124172284L)
                        )
                        StatReporter.recordEventBasic(
                            activity,
                            page,
                            StringDecoder.decode(-93589483910652L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                        request.recordShow()
                    }
                    request.callback?.onRewardedAdShown(page)
                    // Removing the entry on render means an ad that has been shown is never handed
                    // to a later request.
                    cache.remove(adid)
                }

                override fun onAdClicked() {
                    StringDecoder.decode(-93598073845244L)
                    AdManager.getInstance().platform?.isDebug()
                    AdManager.getInstance().platform?.let { handler ->
                        handler.saveLog(
                            StringDecoder.decode(-93701153060348L),
                            StringDecoder.decode(-93718332929532L),
                            page,
                            StringDecoder.decode(-93739807766012L),
                            PlatformName.getName(adsStatus.name),
                            StringDecoder.decode(-93782757438972L),
                            PlatformType.getName(adsStatus.type),
                            StringDecoder.decode(-93817117177340L),
                            StringDecoder.decode(-93868656784892L)
                        )
                        StatReporter.recordEventBasic(
                            activity,
                            page,
                            StringDecoder.decode(-93894426588668L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                    }
                    request.callback?.onAdClicked()
                }

                override fun onUserEarnedReward() {
                    StringDecoder.decode(-94272383710716L)
                    AdManager.getInstance().platform?.isDebug()
                    request.callback?.onRewardedSuccess()
                }

                override fun onAdClosed() {
                    StringDecoder.decode(-94160714561020L)
                    AdManager.getInstance().platform?.isDebug()
                    request.callback?.onRewardedAdDismissed(page)
                }

            })
            // The timeout starts just before loading and only on the fresh-load path.
            startTimeout()
            rewarded!!.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                loader.loadAd(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // A wrapper still held in the cache keeps its ad so the cache can reuse it; otherwise the
        // ad reference is released.
        if (cache[adid] == null) rewarded = null
    }

    override fun show() {
        rewarded?.run {
            if (isLoaded()) {
                showAd()
            }
        }
    }

    /**
     * The load runs on the UI thread, posted through StatManager.
     */
    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {
            request.ruleKey
//      加载广告
            loadRewardedAd()
        }
    }
}
