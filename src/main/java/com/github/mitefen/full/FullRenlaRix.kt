/*
 * Loads and shows a RenlaRix interstitial for one ad unit id. load() runs on the UI thread: it
 * calls loadAd when the global AppConfigHolder.sdkReady flag is set, and otherwise calls
 * RenlaRix.init with an InitListener. The listener sets the flag and loads, or reports failure.
 * loadAd reuses a cached instance for the same adid if that instance is under 30 minutes old and
 * its ad is still loaded. Otherwise it starts a timeout and creates a RenlaRixInterstitialAd. That
 * ad's listener delivers the result, tracks clicks and renders, and maintains the companion cache
 * shared by all instances.
 */
package com.github.mitefen.full

import reporting.AdEventReporter
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.SdkInitListener
import com.mx.evnelia.pro.App
import java.util.Date
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings
import android.app.Activity

class FullRenlaRix(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    adEventsListener: AdBannerHost,
    adRequest: AdConfig2
) : BaseFullUtils(activity, adid, page, adsStatus, adEventsListener, adRequest) {
    companion object {
        /**
         * One loaded instance per adid, shared by every FullRenlaRix. It is filled on load and
         * cleared on expiry, render or staleness.
         */
        private val cache: MutableMap<String, FullRenlaRix> =
            LinkedHashMap<String, FullRenlaRix>()
    }
    /**
     * Set on each fresh load. It is cleared when the ad closes, or on destroy when no instance is
     * cached for the adid.
     */
    var interstitial: RenlaRixInterstitialAd? = null
    override fun show() {
        // Showing needs the SDK to report the ad as loaded; otherwise this does nothing.
        if (null != interstitial && interstitial!!.isLoaded) {
            interstitial!!.showAd()
        }
    }

    fun loadAd() {
        // Any exception while checking the cache or setting up the ad is caught below and turned
        // into a load failure.
        try {
            if (cache[adid] != null) {
                // Reuse a cached ad that was loaded within the last 30 minutes
                if (System.currentTimeMillis() - cache[adid]!!.loadTime < 1800000L && cache[adid]!!.interstitial != null && cache[adid]!!
                        .interstitial!!.isLoaded
                ) {
                    // The cached instance is rebound to this caller. The listener created for it
                    // reads these fields, so its later click, close and render events go to the
                    // newest page and request.
                    cache[adid]!!.activity = activity
                    cache[adid]!!.page = page
                    cache[adid]!!.adsStatus = adsStatus
                    cache[adid]!!.loader = loader
                    cache[adid]!!.request = request
                    EncodedStrings.get(5478325277222359008L)
                    Date(cache[adid]!!.loadTime).toString()
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    request.callback?.onLoaded(cache[adid], null, page)
                    return
                }
                // The entry is stale or unusable. For example, an ad loaded 40 minutes ago gives
                // 2400000 ≥ 1800000, and an ad that no longer reports isLoaded fails the check
                // too. Either way the entry is dropped and a fresh load starts.
                EncodedStrings.get(5478325126898503648L)
                AppConfigHolder.getInstance().config?.let { App.instance }
                cache.remove(adid)
            }
            // The timeout starts before the ad is created, so a slow load can find isTimeout
            // already set.
            startTimeout()
            interstitial = RenlaRixInterstitialAd(activity, adid)
            interstitial?.setListener(object : RenlaRixInterstitialAd.Listener {
                override fun onAdClicked() {
                    EncodedStrings.get(5478326565712547808L)
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    // Tracking and reporting run only when app config is present; the click
                    // callback is forwarded either way.
                    AppConfigHolder.getInstance().config?.let {
                        AdEventTracker.track(
                            EncodedStrings.get(5478326479813201888L),
                            EncodedStrings.get(5478326462633332704L),
                            page,
                            EncodedStrings.get(5478326441158496224L),
                            PlatformName.getName(adsStatus.name),
                            EncodedStrings.get(5478326398208823264L),
                            PlatformType.getName(adsStatus.type),
                            EncodedStrings.get(5478326363849084896L),
                            EncodedStrings.get(5478326312309477344L)
                        )
                        AdEventReporter.report(
                            activity,
                            page,
                            EncodedStrings.get(5478326286539673568L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                    }
                    request.callback?.onAdClicked()
                }

                override fun onAdClosed() {
                    EncodedStrings.get(5478326054611439584L)
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    try {
                        // After close the interstitial is cleared, so show() becomes a no-op for
                        // this instance. Errors thrown by the caller's callback are caught and
                        // printed.
                        this@FullRenlaRix.interstitial = null
                        request.callback?.onClosed(page)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdError(renlaRixError: AdError?) {
                    EncodedStrings.get(5478326153395687392L) + renlaRixError?.errorMessage
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    // Cleanup runs first. Failure is reported to the loader only if the timeout
                    // has not fired.
                    onDestroy()
                    if (isTimeout) {
                        return
                    }
                    try {
                        loader.onLoadFailed(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdExpired() {
                    EncodedStrings.get(5478326277949738976L)
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    // After expiry, the next loadAd for this adid finds no entry and loads fresh.
                    // The interstitial field itself is left as is.
                    cache.remove(adid)
                }

                override fun onAdLoaded() {
                    EncodedStrings.get(5478327046748884960L)
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    // The instance is cached before the state checks, so a result that arrives too
                    // late can still be reused later.
                    loadTime = System.currentTimeMillis()
                    cache[adid] = this@FullRenlaRix
                    // The result is delivered only if the activity is alive, the instance is not
                    // destroyed and no timeout has fired. Otherwise onDestroy runs and keeps the
                    // interstitial, because the cache entry now exists.
                    if (!activity.isDestroyed && !isDestroy) {
                        if (!isTimeout) {
                            finishLoad = true
                            cancelTimeout()
                            request.callback?.onLoaded(
                                this@FullRenlaRix,
                                null,
                                page
                            )
                            return
                        }
                    }
                    onDestroy()
                    EncodedStrings.get(5478326952259604448L)
                    AppConfigHolder.getInstance().config?.let { App.instance }
                }

                override fun onAdRendered() {
                    EncodedStrings.get(5478326870655225824L)
                    AppConfigHolder.getInstance().config?.let { App.instance }
                    AppConfigHolder.getInstance().config?.let {
                        AdEventTracker.track(
                            EncodedStrings.get(5478326776165945312L),
                            EncodedStrings.get(5478326758986076128L),
                            page,
                            EncodedStrings.get(5478326737511239648L),
                            PlatformName.getName(adsStatus.name),
                            EncodedStrings.get(5478326694561566688L),
                            PlatformType.getName(adsStatus.type),
                            EncodedStrings.get(5478326660201828320L),
                            EncodedStrings.get(5478326608662220768L)
                        )
                        AdEventReporter.report(
                            activity,
                            page,
                            EncodedStrings.get(5478326574302482400L),
                            PlatformName.getName(adsStatus.name),
                            PlatformType.getName(adsStatus.type),
                            adid
                        )
                    }
                    // After a render the request is finished and the entry is removed, so an ad
                    // that was already displayed is not handed out again.
                    request.callback?.onRendered(page)
                    request.finish()
                    cache.remove(adid)
                }

                override fun onAdNotFilled() {
                    // No fill takes the same path as an error, so it gets the same cleanup and
                    // timeout check.
                    onAdError(AdError.NO_FILL)
                }
            })
            interstitial!!.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                loader.onLoadFailed(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class InitListener(fullRenlaRix: FullRenlaRix) :
        SdkInitListener {
        /**
         * This is the instance that asked for init; it is loaded or failed when init completes.
         */
        val fullRenlaRix: FullRenlaRix = fullRenlaRix
        override fun onInitError() {
            EncodedStrings.get(5478325934352355296L)
            AppConfigHolder.getInstance().config?.let { App.instance }
            try {
                fullRenlaRix.loader.onLoadFailed(fullRenlaRix.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onInitSuccess() {
            // The flag is global, so later load() calls from any instance skip init.
            AppConfigHolder.sdkReady = true
            fullRenlaRix.loadAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The ad is released only when no instance is cached for this adid, the same rule as in
        // the Pangle class.
        if (cache[adid] == null) {
            interstitial = null
        }
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread {
            // sdkReady is read on the UI thread, inside the posted block.
            if (AppConfigHolder.sdkReady) {
                loadAd()
            } else {
                RenlaRix.init(InitListener(this))
            }
        }
    }

}
