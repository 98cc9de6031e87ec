/*
 * Wraps the IronSource interstitial behind the shared base-class interface. load registers an
 * impression handler and an interstitial listener on the UI thread and then asks the SDK to load,
 * while show displays an ad only when the SDK reports one ready. InterstitialAdListener turns SDK
 * load, failure, click and close events into calls on request.callback, using the isDestroy,
 * isTimeout and activity state from the base class. ImpressionDataHandler reports revenue and
 * fires onAdShown only while isShowing is set, then clears the request and resets the flag.
 * Registration goes through static IronSource calls, so both listeners are process-wide rather
 * than tied to one instance.
 */
package com.github.mitefen.full

import adcore.AdBannerHost
import adcore.AdConfig
import adevents.ImpressionTracker
import android.app.Activity
import appconfig.AppConfigHolder
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.custom.rewarded.CloseRewardedActivity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.mx.evnelia.pro.App
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

class FullIronSource : BaseFullUtils {
    /**
     * Set by show just before the SDK is told to display, and reset once an impression has been
     * handled; ImpressionDataHandler drops every impression that arrives while it is false.
     */
    var isShowing: Boolean = false
    /**
     * Holds the handler that load registered, so that onDestroy and onInterstitialAdClosed can
     * remove that same object from the SDK; it stays null if load never ran.
     */
    var impressionDataListener: ImpressionDataListener? = null

    constructor(
        activity: Activity,
        adid: String,
        page: String,
        adStatus: AdsStatus,
        relAdHost: AdBannerHost,
        config: AdConfig
    ) : super(activity, adid, page, adStatus, relAdHost, config) {
    }

    /**
     * Runs base teardown, stops the load timeout and unregisters the impression handler. An
     * exception from the removal is printed and swallowed, so destroy still completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()

        impressionDataListener?.apply {
            try {
                IronSource.removeImpressionDataListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun show() {
        // When no interstitial is ready, nothing is shown and no callback fires.
        if (IronSource.isInterstitialReady()) {
            CloseRewardedActivity.isClosed = false
            // Must be set before showInterstitial, because the impression callback that follows
            // the display is accepted only while this flag is true.
            isShowing = true

            IronSource.showInterstitial(adid)
        }
    }

    override fun load() {
        // Registration and the load request are posted to the UI thread through StatManager. The
        // !! makes load throw if StatManager has no instance.
        StatManager.getInstance()!!.postRunOnUiThread {
            // A new handler is created on every load, and the field keeps only the most recent
            // one.
            val listener = ImpressionDataHandler(this)
            impressionDataListener = listener
            IronSource.addImpressionDataListener(listener)

            IronSource.setInterstitialListener(
                InterstitialAdListener(this@FullIronSource)
            )

            // loadInterstitial takes no ad id; its outcome arrives through InterstitialAdListener.
            IronSource.loadInterstitial()
        }
    }

    /**
     * Maps SDK interstitial events onto the owning FullIronSource and its request callback.
     */
    class InterstitialAdListener(private val ironSource: FullIronSource) : InterstitialListener {
        override fun onInterstitialAdReady() {
            EncodedStrings.decode(5478321218478264288L)
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            if (!ironSource.isDestroy) {
                EncodedStrings.decode(5478321050974539744L)
                if (AppConfigHolder.instance.config != null) {
                    val app = App.instance
                }
                // A ready event that arrives after the activity died, the instance was destroyed
                // or the timeout fired is not delivered; the else branch tears the instance down
                // instead.
                if (!ironSource.activity.isDestroyed && !ironSource.isDestroy && !ironSource.isTimeout) {
                    // The load is marked finished and the timeout is cancelled before onAdLoaded,
                    // so the timeout does not also fire for a load that succeeded.
                    ironSource.isFinishLoad = true
                    ironSource.cancelTimeout()

                    ironSource.request.callback?.let {
                        ironSource.adsStatus
                        ironSource.adid
                        // This instance is passed as the loaded ad, with null as the second
                        // argument and the page name.
                        it.onAdLoaded(
                            ironSource,
                            null,
                            ironSource.page
                        )
                    }
                } else {
                    ironSource.onDestroy()
                    EncodedStrings.decode(5478320956485259232L)
                    if (AppConfigHolder.instance.config != null) {
                        val app = App.instance
                    }
                }
            }
        }

        override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
            "${EncodedStrings.decode(5478320874880880608L)}${ironSourceError?.errorMessage}"
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            // Once the timeout has fired, a late failure returns here without teardown or reload.
            if (ironSource.isTimeout) {
                return
            }
            if (!ironSource.isDestroy) {
                // Teardown comes before reload, so this instance's impression handler is
                // unregistered before the loader starts another request.
                ironSource.onDestroy()
                try {
                    // The loader gets the same request back; any exception from reload is printed
                    // and not rethrown.
                    ironSource.loader.reload(ironSource.request)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        override fun onInterstitialAdOpened() {
            EncodedStrings.decode(5478320776096632800L)
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
        }

        override fun onInterstitialAdShowSucceeded() {
            EncodedStrings.decode(5478319955757879264L)
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
        }

        override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
            EncodedStrings.decode(5478320432499249120L)
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            // A failed show reaches the callback as a close while the instance is alive.
            if (ironSource.isDestroy.not()) {
                ironSource.request.callback?.onAdClosed(ironSource.page)
            }
        }

        override fun onInterstitialAdClicked() {
            EncodedStrings.decode(5478320243520688096L)
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            // The click is tracked and reported only when app config is present, but onAdClicked
            // reaches the callback whenever the instance is not destroyed.
            if (ironSource.isDestroy.not()) {
                if (AppConfigHolder.instance.config != null) {
                    AdEventTracker.track(
                        EncodedStrings.decode(5478320157621342176L),
                        EncodedStrings.decode(5478320140441472992L),
                        ironSource.page,
                        EncodedStrings.decode(5478320118966636512L),
                        PlatformName.getName(ironSource.adsStatus.name),
                        EncodedStrings.decode(5478320076016963552L),
                        PlatformType.getName(ironSource.adsStatus.type),
                        EncodedStrings.decode(5478320041657225184L),
                        EncodedStrings.decode(5478319990117617632L)
                    )
                    AdEventReporter.reportClick(
                        ironSource.activity,
                        ironSource.page,
                        EncodedStrings.decode(5478319964347813856L),
                        PlatformName.getName(ironSource.adsStatus.name),
                        PlatformType.getName(ironSource.adsStatus.type),
                        ironSource.adid
                    )
                }

                ironSource.request.callback?.let {
                    ironSource.adsStatus
                    ironSource.page
                    ironSource.adid
                    it.onAdClicked()
                }
            }
        }

        /**
         * The close is forwarded only while the instance is alive, but the impression handler is
         * unregistered in every case.
         */
        override fun onInterstitialAdClosed() {
            EncodedStrings.decode(5478320604297940960L)
            if (AppConfigHolder.instance.config != null) {
                val app = App.instance
            }
            if (ironSource.isDestroy.not()) {
                ironSource.request.callback?.let {
                    ironSource.adsStatus
                    ironSource.adid
                    it.onAdClosed(ironSource.page)
                }
            }

            // The field is not cleared here, so a later onDestroy calls
            // removeImpressionDataListener again with the same handler; any exception is swallowed
            // there too.
            if (ironSource.impressionDataListener != null) {
                try {
                    IronSource.removeImpressionDataListener(ironSource.impressionDataListener!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Receives SDK impression data and turns it into revenue reporting and the onAdShown callback
     * for the owning instance.
     */
    class ImpressionDataHandler(private val ironSource: FullIronSource) : ImpressionDataListener {
        override fun onImpressionSuccess(impressionData: ImpressionData?) {
            // All three conditions must hold: data is present, the instance is alive and show has
            // set isShowing. For example, an impression that arrives before show, or after the
            // flag was reset, is dropped.
            if (impressionData != null && ironSource.isDestroy.not() && ironSource.isShowing) {
                EncodedStrings.decode(5478344020459638752L)
                if (AppConfigHolder.instance.config != null) {
                    val app = App.instance
                }
                EncodedStrings.decode(5478343925970358240L)
                impressionData.revenue
                if (AppConfigHolder.instance.config != null) {
                    val app = App.instance
                }
                if (AppConfigHolder.instance.config != null) {
                    AdEventTracker.track(
                        EncodedStrings.decode(5478343840071012320L),
                        EncodedStrings.decode(5478343822891143136L),
                        ironSource.page,
                        EncodedStrings.decode(5478343801416306656L),
                        PlatformName.getName(ironSource.adsStatus.name),
                        EncodedStrings.decode(5478343758466633696L),
                        PlatformType.getName(ironSource.adsStatus.type),
                        EncodedStrings.decode(5478343724106895328L),
                        EncodedStrings.decode(5478343672567287776L)
                    )
                    // The revenue is passed to the reporter as text, through toString on the SDK
                    // value.
                    AdEventReporter.reportRevenue(
                        ironSource.activity,
                        ironSource.page,
                        EncodedStrings.decode(5478343638207549408L),
                        PlatformName.getName(ironSource.adsStatus.name),
                        PlatformType.getName(ironSource.adsStatus.type),
                        ironSource.adid,
                        impressionData.revenue.toString()
                    )
                }

                // The full impression data goes to ImpressionTracker whether or not app config is
                // present.
                ImpressionTracker.track(impressionData)

                ironSource.request.callback?.let {
                    ironSource.adsStatus
                    ironSource.adid
                    it.onAdShown(ironSource.page)
                }
                // The request is cleared and isShowing is reset after onAdShown, so one show
                // yields at most one onAdShown through this handler.
                ironSource.request.clear()
                ironSource.isShowing = false
            }
        }
    }
}
