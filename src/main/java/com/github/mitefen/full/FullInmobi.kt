/*
 * Loads and shows an InMobi interstitial for one ad slot, initializing the InMobi SDK first when
 * it is not yet ready. load() calls loadRequest() directly, which posts a FullInmobiLoadTask to
 * the UI thread, or calls it from the SDK init listener once init succeeds; on an init error the
 * request goes to loader instead. InmobiInterstitialListener receives the SDK callbacks, tracks
 * and reports clicks and displays, and forwards events to request.callback. The companion cache
 * holds an instance under its adid from a kept load success until display or dismissal, and
 * onDestroy() keeps the ad object only while such an entry exists.
 */
package com.github.mitefen.full

import adcore.AdBannerHost
import adcore.AdConfig2
import android.app.Activity
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mx.evnelia.pro.App
import strings.EncodedStrings
import reporting.AdEventReporter
import tracking.AdEventTracker
import org.json.JSONException
import org.json.JSONObject

class FullInmobi(
    activity: Activity,
    adid: String,
    page: String,
    status: AdsStatus,
    adBannerHost: AdBannerHost,
    adConfig: AdConfig2
) : BaseFullUtils(
    activity,
    adid,
    page,
    status,
    adBannerHost,
    adConfig
) {
    companion object {
        /**
         * Shared by all instances and keyed by adid, so a newer successful load for the same adid
         * replaces the older entry.
         */
        val cache = LinkedHashMap<String, FullInmobi>()
    }

    /**
     * Besides being cleared in onDestroy(), this is not assigned in this class; show() does
     * nothing while it is null.
     */
    var inmobiFullAd: InMobiInterstitial? = null

    override fun load() {
        // When the SDK is already initialized, the consent setup and init call are skipped and the
        // ad is requested at once.
        val sdk = InMobiSdk.isSDKInitialized()
        if (sdk){
            loadRequest()
            return
        }
        // This is the consent object passed to InMobiSdk.init, with consent availability set to
        // false; a JSONException is only printed, leaving the object partly filled, and init still
        // runs.
        val gdprObject = JSONObject()
        try {
            gdprObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
            gdprObject.put(
                EncodedStrings.decode(5478333948761329632L),
                EncodedStrings.decode(5478333927286493152L)
            )
            gdprObject.put(
                InMobiSdk.IM_GDPR_CONSENT_IAB,
                EncodedStrings.decode(5478333918696558560L)
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val applicationContext = activity.applicationContext
        // the app config must be loaded before the SDK is initialized
        AppConfigHolder.instance.current().appConfig!!
        // Init completes asynchronously, and the listener then decides whether to request the ad
        // or hand the request on.
        InMobiSdk.init(
            applicationContext,
            "YOUR_INMOBI_ACCOUNT_ID",
            gdprObject,
            object : SdkInitializationListener {
                override fun onInitializationComplete(error: Error?) {
                    // On an init error no InMobi ad is requested; the request goes to loader, and
                    // an exception from that call is printed rather than thrown out of the SDK
                    // callback.
                    if (error != null) {
                        "${EncodedStrings.decode(5478319753894416352L)}${error.message}"
                        if (AppConfigHolder.instance.current().appConfig != null) {
                            App.instance
                        }
                        try {
                            loader.load(request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        EncodedStrings.decode(5478319693764874208L)
                        if (AppConfigHolder.instance.current().appConfig != null) {
                            App.instance
                        }
                        loadRequest()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timeout is cancelled first. inmobiFullAd is then cleared only when no instance is
        // cached under adid, so an ad that loaded and still awaits display keeps its
        // InMobiInterstitial.
        cancelTimeout()
        if (cache[adid]==null){
            inmobiFullAd = null
        }
    }

    fun loadRequest() {
        // The `!!` throws if StatManager has no instance, so load() fails instead of silently
        // skipping the request.
        StatManager.getInstance()!!
            .postRunOnUiThread(FullInmobiLoadTask(this))
    }

    override fun show() {
        // This is a no-op when inmobiFullAd is null, for example after onDestroy() has cleared it.
        inmobiFullAd?.show()
    }

    /**
     * Holds the owning FullInmobi so each callback can reach its page, adid, adsStatus, activity,
     * loader and request.
     */
    class InmobiInterstitialListener(val inmobi: FullInmobi) : InterstitialAdEventListener() {
        override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any, Any>?) {
            super.onAdClicked(ad, params)
            EncodedStrings.decode(5478317683720179680L)
            if (AppConfigHolder.instance.current().appConfig != null) {
                App.instance
            }

            // Click tracking and reporting run only once the app config is loaded; the click
            // callback below runs either way.
            if (AppConfigHolder.instance.current().appConfig != null) {
                AdEventTracker.trackEvent(
                    EncodedStrings.decode(5478317615000702944L),
                    EncodedStrings.decode(5478317597820833760L),
                    inmobi.page,
                    EncodedStrings.decode(5478317576345997280L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    EncodedStrings.decode(5478317533396324320L),
                    PlatformType.getName(inmobi.adsStatus.type),
                    EncodedStrings.decode(5478317499036585952L),
                    EncodedStrings.decode(5478317447496978400L)
                )
                AdEventReporter.reportEvent(
                    inmobi.activity,
                    inmobi.page,
                    EncodedStrings.decode(5478317421727174624L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    PlatformType.getName(inmobi.adsStatus.type),
                    inmobi.adid
                )
            }
            inmobi.request.callback?.run {
                inmobi.adsStatus
                inmobi.page
                inmobi.adid
                onAdClicked()
            }
        }

        override fun onAdDismissed(ad: InMobiInterstitial) {
            super.onAdDismissed(ad)
            EncodedStrings.decode(5478317400252338144L)
            if (AppConfigHolder.instance.current().appConfig != null) {
                App.instance
            }
            // Dismissal removes the cache entry, so a later onDestroy() also clears inmobiFullAd.
            cache.remove(inmobi.adid)
            inmobi.request.callback?.run {
                inmobi.adsStatus
                val page = inmobi.page
                inmobi.adid
                onDismissed(page)
            }
        }

        override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
            super.onAdDisplayed(ad, info)
            EncodedStrings.decode(5478317984367890400L)
            if (AppConfigHolder.instance.current().appConfig != null) {
                App.instance
            }
            if (AppConfigHolder.instance.current().appConfig != null) {
                AdEventTracker.trackEvent(
                    EncodedStrings.decode(5478317907058479072L),
                    EncodedStrings.decode(5478317889878609888L),
                    inmobi.page,
                    EncodedStrings.decode(5478317868403773408L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    EncodedStrings.decode(5478317825454100448L),
                    PlatformType.getName(inmobi.adsStatus.type),
                    EncodedStrings.decode(5478317791094362080L),
                    EncodedStrings.decode(5478317739554754528L)
                )
                AdEventReporter.reportEvent(
                    inmobi.activity,
                    inmobi.page,
                    EncodedStrings.decode(5478317705195016160L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    PlatformType.getName(inmobi.adsStatus.type),
                    inmobi.adid
                )
            }
            // The callback gets onDisplayed with the page before the request is released below.
            inmobi.request.callback?.run {
                inmobi.adsStatus
                val page = inmobi.page
                inmobi.adid
                onDisplayed(page)
            }

            // After display the request is released and the cache entry is removed, which also
            // lets onDestroy() drop the ad object.
            inmobi.request.release()
            cache.remove(inmobi.adid)
        }

        override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            super.onAdLoadFailed(ad, status)
            EncodedStrings.decode(5478318254950830048L)
            status.message
            if (AppConfigHolder.instance.current().appConfig != null) {
                App.instance
            }
            // A failure first tears this instance down. If the timeout has already fired, nothing
            // more happens; otherwise the request goes to loader, and any exception from that call
            // is printed.
            inmobi.onDestroy()
            if (inmobi.isTimeout) {
                return
            }
            try {
                inmobi.loader.load(inmobi.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
            super.onAdLoadSucceeded(ad, info)
            EncodedStrings.decode(5478318151871614944L)
            if (AppConfigHolder.instance.current().appConfig != null) {
                App.instance
            }
            // The load time is stamped even when the result is discarded just below.
            inmobi.loadTime = System.currentTimeMillis()
            // A result that arrives after the host activity is destroyed, after onDestroy(), or
            // after the timeout is dropped and torn down without notifying the callback.
            if (inmobi.activity.isDestroyed || inmobi.isDestroy || inmobi.isTimeout) {
                inmobi.onDestroy()
                EncodedStrings.decode(5478318074562203616L)
                if (AppConfigHolder.instance.current().appConfig != null) {
                    App.instance
                }
                return
            }
            // Cached only when kept: a late result is never shown, so no display or dismiss would
            // remove its entry.
            cache[inmobi.adid] = inmobi
            // The load is marked finished and the timeout cancelled before onLoaded receives this
            // instance, a null second argument and the page.
            inmobi.finishLoad = true
            inmobi.cancelTimeout()
            inmobi.request.callback?.run {
                inmobi.adsStatus
                val page = inmobi.page
                inmobi.adid
                onLoaded(
                    this@InmobiInterstitialListener.inmobi,
                    null,
                    page
                )
            }
        }
    }
}
