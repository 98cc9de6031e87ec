/*
 * Loads a RenlaRix rewarded ad and forwards its lifecycle events to the request's callback. load
 * runs on the UI thread and, when a provider is configured, either loads at once or first
 * initializes the SDK through InitListener. InitListener's success sets the shared sdkInitialized
 * flag and then loads. loadAd reuses a cached wrapper for the same ad id if it is under 30 minutes
 * old and still reports loaded; otherwise it builds a new RenlaRixRewardedAd, attaches a listener,
 * and starts the timeout and the request. The listener caches the wrapper on load, removes it on
 * expiry or render, and sends errors to loader.loadNext.
 */
package com.github.mitefen.rewarded

import reporting.AdEventReporter

import android.app.Activity

import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.App

import java.util.Date
import java.util.LinkedHashMap

import ads.AdBannerHost
import ads.AdConfig2

import appconfig.AppConfigHolder

import tracking.AdEventTracker

import strings.EncodedStrings

/**
 * Rewarded ad wrapper for the RenlaRix SDK. Every failure path hands the request to
 * loader.loadNext so the next ad source can try.
 */
class RewardedRenlaRix(activity: Activity, adid: String, page: String, adsStatus: AdsStatus, loader: AdBannerHost, request: AdConfig2) : BaseRewardedAdUtils(activity, adid, page, adsStatus, loader, request) {

    /**
     * Created anew by each loadAd that misses the cache; onDestroy keeps it while the cache still
     * has an entry for the ad id.
     */
    var rewarded: RenlaRixRewardedAd? = null

    companion object {
        /**
         * Shared by all instances, one wrapper per ad id; filled in onAdLoaded and cleared on
         * expiry, on render, or when loadAd finds the entry stale.
         */
        val cache = LinkedHashMap<String, RewardedRenlaRix>()
    }

    /**
     * Holds the wrapper that started init. Each load before init succeeds creates its own listener
     * and calls RenlaRix.init again, because sdkInitialized is set only in onInitSuccess.
     */
    class InitListener(private val rewardedRenlaRix: RewardedRenlaRix) :
        SdkInitListener {
        override fun onInitError() {
            EncodedStrings.decode(5478261269324746720L)
            // Only touches the app instance when a provider is configured
            if (AppConfigHolder.instance.adViewProvider != null) App.instance
            // An exception from loadNext is printed so it does not propagate into the SDK's init
            // callback.
            try {
                rewardedRenlaRix.loader.loadNext(
                    rewardedRenlaRix.request
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onInitSuccess() {
            // Setting the flag before loading lets later load calls skip RenlaRix.init.
            AppConfigHolder.sdkInitialized = true
            rewardedRenlaRix.loadAd()
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {
            // Without a provider the SDK is neither initialized nor asked, and the request goes
            // straight to the next source.
            if (AppConfigHolder.instance.adViewProvider != null) {
                if (AppConfigHolder.sdkInitialized) {
                    loadAd()
                } else {
                    RenlaRix.init(InitListener(this))
                }
            } else {
                try {
                    loader.loadNext(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun show() {
        // Nothing is shown when rewarded is null or its ad no longer reports isLoaded.
        rewarded?.apply {
            if (isLoaded()) showAd()
        }
    }

    fun loadAd() {
        try {
            // A null rewarded on the cached wrapper counts as not loaded through the ?: false, so
            // such an entry is removed. For example, an entry loaded 20 minutes earlier (1200000
            // ms, under 1800000) is reused only if its ad is still loaded.
            val renlaRix = cache[adid]
            if (renlaRix != null) {
                // A cached ad is reused for up to 30 minutes
                if(System.currentTimeMillis() - renlaRix.loadTime < 1800000L && renlaRix.rewarded?.isLoaded() ?: false){
                    // Rebinding sends later callbacks and show to the current caller's activity,
                    // loader and request.
                    renlaRix.activity = activity
                    renlaRix.page = page
                    renlaRix.adsStatus = adsStatus
                    renlaRix.loader = loader
                    renlaRix.request = request
                    EncodedStrings.decode(5478257047371894752L)
                    Date(renlaRix.loadTime).toString()
                    if (AppConfigHolder.instance.adViewProvider != null) App.instance
                    // onLoaded receives the cached wrapper; this instance keeps no ad and is not
                    // cached.
                    request.callback?.onLoaded(renlaRix, null, page)
                    return
                } else {
                    EncodedStrings.decode(5478256879868170208L)
                    if (AppConfigHolder.instance.adViewProvider != null) App.instance
                    cache.remove(adid)
                }
            }
            // Replaces any ad object this wrapper held from an earlier call.
            rewarded = RenlaRixRewardedAd(activity, adid)
            rewarded?.apply {
                setListener(object : RenlaRixRewardedAd.Listener {
                    override fun onAdLoaded() {
                        EncodedStrings.decode(5478244158175039456L)
                        if (AppConfigHolder.instance.adViewProvider != null) App.instance
                        // The wrapper is cached before the destroyed-or-timed-out check. Because
                        // onDestroy keeps rewarded while a cache entry exists, a late load stays
                        // reusable from the cache.
                        loadTime = System.currentTimeMillis()
                        cache[adid] = this@RewardedRenlaRix
                        if (activity.isDestroyed || isDestroy || isTimeout) {
                            onDestroy()
                            EncodedStrings.decode(5478244046505889760L)
                            if (AppConfigHolder.instance.adViewProvider != null) App.instance
                            return
                        }
                        // finishLoad is set and the timeout cancelled only on the path that
                        // reports onLoaded.
                        finishLoad = true
                        cancelTimeout()
                        request.callback?.onLoaded(
                            this@RewardedRenlaRix,
                            null,
                            page
                        )
                    }

                    override fun onAdNotFilled() {
                        // No fill goes through onAdError so it takes the same destroy-and-fallback
                        // path.
                        this.onAdError(AdError.NO_FILL)
                    }

                    override fun onAdError(error: AdError?) {
                        EncodedStrings.decode(5478243178922495968L) + error?.errorMessage
                        if (AppConfigHolder.instance.adViewProvider != null) App.instance
                        // Here rewarded is nulled only if the cache has no entry for this ad id,
                        // and the fallback runs only while isTimeout is false.
                        onDestroy()
                        if (isTimeout) {
                            return
                        }
                        try {
                            loader.loadNext(request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onAdClicked() {
                        EncodedStrings.decode(5478243625599094752L)
                        if (AppConfigHolder.instance.adViewProvider != null) App.instance
                        // The tracker and reporter run only with a provider, while the callback's
                        // onAdClicked fires regardless.
                        if (AppConfigHolder.instance.adViewProvider != null) {
                            AdEventTracker.logEvent(
                                EncodedStrings.decode(5478243522519879648L),
                                EncodedStrings.decode(5478243505340010464L),
                                page,
                                EncodedStrings.decode(5478243483865173984L),
                                PlatformName.getName(adsStatus.name),
                                EncodedStrings.decode(5478243440915501024L),
                                PlatformType.getName(adsStatus.type),
                                EncodedStrings.decode(5478243406555762656L),
                                EncodedStrings.decode(5478243355016155104L)
                            )
                            AdEventReporter.report(
                                activity,
                                page,
                                EncodedStrings.decode(5478243329246351328L),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type),
                                adid
                            )
                        }
                        request.callback?.onAdClicked()
                    }

                    override fun onAdExpired() {
                        EncodedStrings.decode(5478243320656416736L)
                        if (AppConfigHolder.instance.adViewProvider != null) App.instance
                        // Removing the entry makes the next loadAd for this id request a fresh ad;
                        // rewarded on this wrapper is left as is.
                        cache.remove(adid)
                    }

                    override fun onAdRendered() {
                        EncodedStrings.decode(5478243947721641952L)
                        if (AppConfigHolder.instance.adViewProvider != null) App.instance
                        if (AppConfigHolder.instance.adViewProvider != null) {
                            AdEventTracker.logEvent(
                                EncodedStrings.decode(5478243836052492256L),
                                EncodedStrings.decode(5478243818872623072L),
                                page,
                                EncodedStrings.decode(5478243797397786592L),
                                PlatformName.getName(adsStatus.name),
                                EncodedStrings.decode(5478243754448113632L),
                                PlatformType.getName(adsStatus.type),
                                EncodedStrings.decode(5478243720088375264L),
                                EncodedStrings.decode(5478243668548767712L)
                            )
                            AdEventReporter.report(
                                activity,
                                page,
                                EncodedStrings.decode(5478243634189029344L),
                                PlatformName.getName(adsStatus.name),
                                PlatformType.getName(adsStatus.type),
                                adid
                            )
                            // onShown is called only when a provider is configured, whereas
                            // onRendered below always fires.
                            request.onShown()
                        }
                        request.callback?.onRendered(page)
                        // Removing the entry on render means a shown ad is never handed out again
                        // from the cache.
                        cache.remove(adid)
                    }

                    override fun onUserEarnedReward() {
                        EncodedStrings.decode(5478242951289229280L)
                        if (AppConfigHolder.instance.adViewProvider != null) App.instance
                        // Passed straight to the callback; nothing else on this wrapper changes.
                        request.callback?.onRewardEarned()
                    }

                    override fun onAdClosed() {
                        EncodedStrings.decode(5478243062958378976L)
                        if (AppConfigHolder.instance.adViewProvider != null) App.instance
                        request.callback?.onClosed(page)
                    }
                })
                // The timeout starts after the listener is attached and before the request,
                // matching the cancelTimeout calls in onAdLoaded and onDestroy.
                startTimeout()
                loadAd()
            }
        } catch (e: Exception) {
            // Any exception while checking the cache or building the ad falls back to the next
            // source; a second exception from loadNext is printed too.
            e.printStackTrace()
            try {
                loader.loadNext(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // Keeping rewarded while any wrapper is cached for this id leaves a cached ad showable
        // after this wrapper is destroyed.
        if (cache[adid] == null) rewarded = null
    }
}
