/*
 * Wraps an AppLovin MAX interstitial behind the shared base-class interface. load creates a
 * MaxInterstitialAd for adid on the UI thread and attaches MaxAdEventListener, which forwards
 * load, display, click and close events to request.callback. A companion map holds loaded
 * instances by ad unit id. onAdLoaded adds an entry, and display, hide or a rejected load removes
 * it. onDestroy releases the MAX ad only when no entry exists for adid. A failed display is routed
 * through onAdHidden, and a failed load releases the ad and asks the loader to reload unless the
 * timeout has fired.
 */
package com.github.mitefen.full

import adcore.AdBannerHost
import adcore.AdConfig
import android.app.Activity
import android.text.TextUtils
import appconfig.AppConfigHolder
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.App
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

class FullMax : BaseFullUtils {

    /**
     * Stays null until load runs, and is set back to null by onAdHidden and onAdLoadFailed after
     * the ad is destroyed.
     */
    var maxFullAd: MaxInterstitialAd? = null

    constructor(
        activity: Activity,
        adid: String,
        page: String,
        adStatus: AdsStatus,
        relAdHost: AdBannerHost,
        config: AdConfig
    ) : super(activity, adid, page, adStatus, relAdHost, config) {
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()

        // 没有进入缓存
        if (cache[adid] == null) {
            // The lookup is by adid, so an entry held by any FullMax for the same unit also keeps
            // this instance's ad from being destroyed.
            maxFullAd?.destroy()
            maxFullAd = null
        }
    }

    override fun show() {
        // Nothing is shown unless the ad exists and MAX reports it ready.
        if (maxFullAd != null && maxFullAd!!.isReady) {
            CloseRewardedActivity.isClosed = false

            try {
                // A non-empty page is passed to showAd as the MAX placement; an empty or null page
                // uses the no-argument overload.
                if (!TextUtils.isEmpty(page))
                    maxFullAd!!.showAd(page)
                else
                    maxFullAd!!.showAd()
            } catch (e: Exception) {
                // An exception from showAd is printed, and no callback fires for it.
                e.printStackTrace()
            }
        }
    }

    override fun load() {
        // Creation, listener setup and loadAd run together on the UI thread through StatManager,
        // which must exist because of the !!.
        StatManager.getInstance()!!.postRunOnUiThread {
            maxFullAd = MaxInterstitialAd(adid, activity)
            maxFullAd?.setListener(MaxAdEventListener(this@FullMax))

            maxFullAd?.loadAd()
        }
    }

    /**
     * The map is shared by all FullMax instances; a second load for the same ad unit replaces the
     * earlier entry.
     */
    companion object {
        // Loaded ads by ad unit id, kept until they are shown or hidden
        private val cache: MutableMap<String, FullMax> = LinkedHashMap()
    }

    class MaxAdEventListener(private val max: FullMax) : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd?) {
            EncodedStrings.decode(5478342495746248672L)
            ad.toString()
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            max.apply {
                // The entry is made before the state checks below, so the else branch drops it
                // again before its onDestroy call.
                max.loadTime = System.currentTimeMillis()
                cache[adid] = max

                // Only a load that is still wanted reaches onAdLoaded. Otherwise the just-made
                // cache entry is removed and the instance is torn down.
                if (activity.isDestroyed.not() && isDestroy.not() && isTimeout.not()) {
                    isFinishLoad = true
                    // The timeout is cancelled after isFinishLoad is set, so the timeout path does
                    // not fire for a completed load.
                    cancelTimeout()

                    request.callback?.let {
                        adsStatus
                        adid
                        it.onAdLoaded(
                            this@apply,
                            null,
                            page
                        )
                    }
                } else {
                    cache.remove(adid)
                    onDestroy()
                    EncodedStrings.decode(5478342427026771936L)
                    if (AppConfigHolder.instance.config != null) {
                        val app = App.instance
                    }
                }
            }
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            EncodedStrings.decode(5478342375487164384L)
            ad.toString()
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            if (AppConfigHolder.instance.config != null) {
                // The platform label is the mapped name plus the network name. When ad is null,
                // the template yields the mapped name followed by "-null".
                AdEventTracker.track(
                    EncodedStrings.decode(5478342306767687648L),
                    EncodedStrings.decode(5478342289587818464L),
                    max.page,
                    EncodedStrings.decode(5478342268112981984L),
                    "${PlatformName.getName(max.adsStatus.name)}-${ad?.networkName}",
                    EncodedStrings.decode(5478342225163309024L),
                    PlatformType.getName(max.adsStatus.type),
                    EncodedStrings.decode(5478342190803570656L),
                    EncodedStrings.decode(5478342139263963104L)
                )
            }

            // Unlike the click path, nothing here checks isDestroy, so onAdShown reaches any
            // callback still on the request.
            max.request.callback?.let {
                max.adsStatus
                max.adid
                it.onAdShown(max.page)
            }
            max.request.clear()

            // Removing the entry after display lets a later onDestroy release the MAX ad.
            cache.remove(max.adid)
        }

        /**
         * A failed display is handled as a close: maxFullAd is released and the cache entry dropped.
         */
        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            EncodedStrings.decode(5478341683997429728L)
            error?.message
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            onAdHidden(ad)
        }

        override fun onAdClicked(ad: MaxAd?) {
            EncodedStrings.decode(5478342014709911520L)
            ad.toString()
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            // The click event and report use the same name-network label as the display event, and
            // onAdClicked is called without an isDestroy check.
            max.apply {
                if (AppConfigHolder.instance.config != null) {
                    AdEventTracker.track(
                        EncodedStrings.decode(5478341954580369376L),
                        EncodedStrings.decode(5478341937400500192L),
                        page,
                        EncodedStrings.decode(5478341915925663712L),
                        "${PlatformName.getName(adsStatus.name)}-${ad?.networkName}",
                        EncodedStrings.decode(5478341872975990752L),
                        PlatformType.getName(adsStatus.type),
                        EncodedStrings.decode(5478341838616252384L),
                        EncodedStrings.decode(5478341787076644832L)
                    )
                    AdEventReporter.reportClick(
                        activity,
                        page,
                        EncodedStrings.decode(5478341761306841056L),
                        "${PlatformName.getName(adsStatus.name)}-${ad?.networkName}",
                        PlatformType.getName(adsStatus.type),
                        adid
                    )
                }
                request.callback?.let {
                    adsStatus
                    page
                    adid
                    it.onAdClicked()
                }
            }
        }

        override fun onAdHidden(ad: MaxAd?) {
            EncodedStrings.decode(5478342104904224736L)
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            // The ad is destroyed and nulled before the close callback, so a later show call does
            // nothing until load runs again.
            max.maxFullAd?.destroy()
            max.maxFullAd = null

            max.request.callback?.let {
                max.adsStatus
                max.adid
                it.onAdClosed(max.page)
            }

            // With both the entry and maxFullAd gone, a following onDestroy has nothing left to
            // release.
            cache.remove(max.adid)
        }

        override fun onAdLoadFailed(id: String?, error: MaxError?) {
            EncodedStrings.decode(5478341752716906464L)
            error?.message
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }

            max.apply {
                // The ad is released directly first, because onDestroy skips the release when a
                // cache entry for adid exists.
                maxFullAd?.destroy()
                maxFullAd = null

                onDestroy()

                // Unlike the IronSource wrapper, a reload is requested even after teardown, and is
                // skipped only when the timeout has already fired.
                if (!isTimeout) {
                    try {
                        loader.reload(request)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
