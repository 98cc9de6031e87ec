/*
 * Wraps a Google Mobile Ads native ad. load() does not fetch directly; it queues an AdLoadTask on
 * the UI thread through StatManager. AdEventListener is bound to one NativeAdmob and receives its
 * AdListener callbacks. It passes clicks, closes and impressions to the request's callback, and it
 * reports clicks and impressions through AdEventTracker, plus AdEventReporter for clicks, when a
 * stat config is present. A failed load tears the instance down through onDestroy and asks the
 * loader to load the same request again, and onDestroy is the only place here that releases the
 * held NativeAd.
 */
package com.github.mitefen.nativead

import adload.AdLoadTask
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.mx.evnelia.pro.App
import adbase.AdBannerHost
import adbase.AdConfig2
import appconfig.AppConfigHolder
import adtracking.AdEventTracker
import strings.EncodedStrings
import adevents.AdEventReporter
import adevents.AdLifecycleLogger

class NativeAdmob (
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    host: AdBannerHost,
    builder: AdConfig2
) : BaseNativeUtils(
    activity,
    page,
    adid,
    adsStatus,
    host,
    builder
) {

    @JvmField
    var ad: NativeAd? = null

    /**
     * Runs the base teardown first, then destroys the NativeAd and clears the reference. A
     * repeated call skips the destroy because ?. does nothing on null.
     */
    public override fun onDestroy() {
        super.onDestroy()
        ad?.destroy()
        ad = null
    }

    /**
     * Posts an AdLoadTask built with this instance and the number 1 to StatManager's UI-thread
     * runner, so the load work happens later on that thread and not inside this call.
     */
    override fun load() {
        StatManager
            .getInstance()
            .postRunOnUiThread(AdLoadTask(this, 1))
    }

    /**
     * Bridges AdListener events to the single NativeAdmob given at construction. Every override
     * calls super first.
     */
    class AdEventListener(
        admob: NativeAdmob
    ) : AdListener() {
        @JvmField
        val admob: NativeAdmob

        /**
         * A click is logged first. When statConfig is present it is then reported twice: once to
         * AdEventTracker with page, platform name and platform type, and once to AdEventReporter
         * with activity, page and adid. Finally it goes to the request callback, if one is set.
         */
        override fun onAdClicked() {
            super.onAdClicked()
            EncodedStrings.decode(5478310536894599136L)
            if (AppConfigHolder.getInstance().statConfig != null) {
                App.application
            }
            AdLifecycleLogger.logClick()
            if (AppConfigHolder.getInstance().statConfig != null) {
                // PlatformName.getName and PlatformType.getName map adsStatus.name and
                // adsStatus.type to the values sent along with the page.
                AdEventTracker.track(
                    EncodedStrings.decode(5478310463880155104L),
                    EncodedStrings.decode(5478310446700285920L),
                    admob.page,
                    EncodedStrings.decode(5478310425225449440L),
                    PlatformName.getName(admob.adsStatus.name),
                    EncodedStrings.decode(5478310382275776480L),
                    PlatformType.getName(admob.adsStatus.type),
                    EncodedStrings.decode(5478310347916038112L),
                    EncodedStrings.decode(5478310296376430560L)
                )
                AdEventReporter.report(
                    admob.activity,
                    admob.page,
                    EncodedStrings.decode(5478310270606626784L),
                    PlatformName.getName(admob.adsStatus.name),
                    PlatformType.getName(admob.adsStatus.type),
                    admob.adid
                )
            }
            // The callback is read once into a local, so the null check and the call use the same
            // value.
            val callback = admob.request.callback
            if (callback != null) {
                admob.adsStatus
                admob.page
                admob.adid
                callback.onAdClicked()
            }
        }

        override fun onAdClosed() {
            super.onAdClosed()
            EncodedStrings.decode(5478311172549758944L)
            if (AppConfigHolder.getInstance().statConfig != null) {
                App.application
            }
            val callback = admob.request.callback
            if (callback != null) {
                admob.adsStatus
                val page = admob.page
                admob.adid
                callback.onAdClosed(page)
            }
        }

        /**
         * An Exception thrown by the retry is printed and not rethrown, so the load failure ends
         * inside this listener.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            StringBuilder().append(EncodedStrings.decode(5478311258449104864L)).append(error.message)
            if (AppConfigHolder.getInstance().statConfig != null) {
                App.application
            }
            // Tearing down before the retry means ad is already null when the next load of the
            // same request begins.
            admob.onDestroy()
            try {
                admob.loader.load(admob.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * If the activity is already destroyed, the impression is logged and the method stops:
         * nothing is tracked, no callback runs and no impression is recorded on the request.
         * Otherwise tracking (only with statConfig), the callback and recordImpression run in that
         * order.
         */
        override fun onAdImpression() {
            super.onAdImpression()
            EncodedStrings.decode(5478310850427211744L)
            if (AppConfigHolder.getInstance().statConfig != null) {
                App.application
            }
            AdLifecycleLogger.logImpression()
            if (admob.activity.isDestroyed) {
                admob.activity.javaClass.toString()
                EncodedStrings.decode(5478310768822833120L)
                if (AppConfigHolder.getInstance().statConfig != null) {
                    App.application
                }
                return
            }
            if (AppConfigHolder.getInstance().statConfig != null) {
                AdEventTracker.track(
                    EncodedStrings.decode(5478310738758062048L),
                    EncodedStrings.decode(5478310721578192864L),
                    admob.page,
                    EncodedStrings.decode(5478310700103356384L),
                    PlatformName.getName(admob.adsStatus.name),
                    EncodedStrings.decode(5478310657153683424L),
                    PlatformType.getName(admob.adsStatus.type),
                    EncodedStrings.decode(5478310622793945056L),
                    EncodedStrings.decode(5478310571254337504L)
                )
            }
            val callback = admob.request.callback
            if (callback != null) {
                admob.adsStatus
                val page = admob.page
                admob.adid
                callback.onAdImpression(page)
            }
            // This runs whether or not a callback is set, and always after the callback has been
            // notified.
            admob.request.recordImpression()
        }

        /**
         * Neither onAdLoaded nor onAdOpened notifies the request callback or sends anything to
         * AdEventTracker or AdEventReporter.
         */
        override fun onAdLoaded() {
            super.onAdLoaded()
            EncodedStrings.decode(5478310957801394144L)
            if (AppConfigHolder.getInstance().statConfig != null) {
                App.application
            }
        }

        override fun onAdOpened() {
            super.onAdOpened()
            EncodedStrings.decode(5478311065175576544L)
            if (AppConfigHolder.getInstance().statConfig != null) {
                App.application
            }
        }

        init {
            this.admob = admob
        }
    }
}
