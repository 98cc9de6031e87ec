/*
 * Wraps an AdColony interstitial as a rewarded ad on top of BaseRewardedAdUtils. load posts an
 * AdcolonyLoadTask to the UI thread, and results arrive in the inner AdColonyListener. On a fill,
 * the listener stores the ad, stamps loadTime, registers this wrapper in the shared companion
 * cache under adid and reports the load to request.callback. show then plays the stored ad, and
 * opening or expiry drops the cache entry. A no-fill ends this wrapper and, unless the timeout
 * already fired, asks loader for the next rewarded source in the request's list.
 */
package com.github.mitefen.rewarded

import adreport.AdEventReporter
import adtasks.AdcolonyLoadTask
import android.app.Activity
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import adtracking.AdEventTracker
import textcodec.EncodedStrings

internal class RewardedAdcolony : BaseRewardedAdUtils {
    /**
     * Set only by onRequestFilled for a live wrapper; it stays null until a fill arrives and goes
     * back to null once onDestroy releases it.
     */
    private var interstitial: AdColonyInterstitial? = null

    constructor(
        activity: Activity,
        adid: String,
        page: String,
        adsStatus: AdsStatus,
        callbackManger: AdBannerHost,
        request: AdConfig2
    ) : super(activity, adid, page, adsStatus, callbackManger, request)

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // While an entry for adid sits in cache, the stored ad is kept so it can still be shown.
        // The entry is removed on open or expiry, and after that onDestroy releases and clears the
        // ad.
        if (cache[adid] == null) {
            interstitial?.destroy()
            interstitial = null
        }
    }

    override fun show() {
        // Show quietly does nothing when no ad has filled or the fill has expired; no callback is
        // fired in either case, so the caller hears nothing back.
        if (interstitial == null) return
        if (interstitial?.isExpired == true) return
        interstitial!!.show()
    }

    override fun load() {
        // Loading is handed to StatManager's UI-thread poster instead of running on the calling
        // thread; the task receives this wrapper and the value 1.
        StatManager.getInstance().postRunOnUiThread(
            AdcolonyLoadTask(
                this,
                1
            )
        )
    }

    companion object {
        /**
         * Shared by every RewardedAdcolony instance and keyed by adid, so it holds one wrapper per
         * id. A later fill for the same adid overwrites the earlier entry.
         */
        internal val cache: LinkedHashMap<String, RewardedAdcolony> = LinkedHashMap()
    }

    internal inner class AdColonyListener : AdColonyInterstitialListener() {

        override fun onExpiring(unit: AdColonyInterstitial?) {
            super.onExpiring(unit)
            // Only the cache entry is dropped here; the interstitial field is left set, and show's
            // isExpired check is what stops it from playing.
            cache.remove(adid)
        }

        override fun onOpened(ad: AdColonyInterstitial) {
            super.onOpened(ad)
            EncodedStrings.decode(5478244922679218144L)
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            debug?.let {
                // When the app config is present, the open is recorded through the tracker, the
                // reporter and request.onAdShown. With no config these are skipped, but
                // request.callback is still told the ad opened.
                AdEventTracker.track(
                    EncodedStrings.decode(5478244815305035744L),
                    EncodedStrings.decode(5478244798125166560L),
                    page,
                    EncodedStrings.decode(5478244776650330080L),
                    PlatformName.getName(adsStatus.name),
                    EncodedStrings.decode(5478244733700657120L),
                    PlatformType.getName(adsStatus.type),
                    EncodedStrings.decode(5478244699340918752L),
                    EncodedStrings.decode(5478244647801311200L)
                )
                AdEventReporter.report(
                    activity,
                    page,
                    EncodedStrings.decode(5478244613441572832L),
                    PlatformName.getName(adsStatus.name),
                    PlatformType.getName(adsStatus.type),
                    adid
                )
                request.onAdShown()
            }
            request.callback?.let {
                it.onAdOpened(page)
            }
            // An opened ad counts as used, so its cache entry is removed; this lets a later
            // onDestroy destroy it instead of keeping it.
            cache.remove(adid)
        }

        override fun onClosed(ad: AdColonyInterstitial) {
            super.onClosed(ad)
            EncodedStrings.decode(5478244591966736352L)
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            request.callback?.let {
                it.onAdClosed(page)
            }
        }

        override fun onClicked(ad: AdColonyInterstitial) {
            super.onClicked(ad)
            EncodedStrings.decode(5478244458822750176L)

            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            debug?.let {

                AdEventTracker.track(
                    EncodedStrings.decode(5478244360038502368L),
                    EncodedStrings.decode(5478244342858633184L),
                    page,
                    EncodedStrings.decode(5478244321383796704L),
                    PlatformName.getName(adsStatus.name),
                    EncodedStrings.decode(5478244278434123744L),
                    PlatformType.getName(adsStatus.type),
                    EncodedStrings.decode(5478244244074385376L),
                    EncodedStrings.decode(5478244192534777824L)
                )
                AdEventReporter.report(
                    activity,
                    page,
                    EncodedStrings.decode(5478244166764974048L),
                    PlatformName.getName(adsStatus.name),
                    PlatformType.getName(adsStatus.type),
                    adid
                )
            }

            request.callback?.let {
                it.onAdClicked()
            }
        }

        override fun onRequestFilled(ad: AdColonyInterstitial) {
            EncodedStrings.decode(5478245261981634528L)
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            // A stale fill is destroyed at once; only a live instance is timestamped and cached.
            if (activity.isDestroyed || isDestroy || isTimeout) {
                onDestroy()
                ad.destroy()
                EncodedStrings.decode(5478245154607452128L)
                debug?.let {
                    App.instance
                }
                return
            }
            interstitial = ad
            loadTime = System.currentTimeMillis()
            cache[adid] = this@RewardedAdcolony
            // finishLoad is set and the timeout cancelled before onAdLoaded runs, so the listener
            // sees a load that has already finished.
            this@RewardedAdcolony.finishLoad = true
            cancelTimeout()
            request.callback?.let {
                it.onAdLoaded(this@RewardedAdcolony, null, page)
            }
        }

        override fun onRequestNotFilled(zone: AdColonyZone) {
            // Ad request was not filled
            super.onRequestNotFilled(zone)
            "${EncodedStrings.decode(5478245042938302432L)}$zone"
            val debug = AppConfigHolder.getInstance().config
            debug?.let {
                App.instance
            }
            // A no-fill cancels the timeout through onDestroy. If the timeout had already fired,
            // the waterfall is not continued from here; otherwise loader tries the next source,
            // and any exception it throws is printed, not passed on.
            onDestroy()
            if (isTimeout) return

            try {
                loader.loadRewardedAdList(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
