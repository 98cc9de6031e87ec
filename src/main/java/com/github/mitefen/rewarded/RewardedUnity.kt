/*
 * Loads and shows Unity Ads rewarded ads, using the ad id as the Unity placement id. load moves to
 * the UI thread, starts the timeout and initializes the SDK with the game id from the ads status.
 * UnityInitListener then loads the placement. On success it sets adLoaded and reports through
 * request.callback; on failure it destroys this holder and advances the loader. show plays the ad
 * only once adLoaded is set. showListener turns playback events into adConfig callbacks, adding
 * tracking and reporting when a debug config exists.
 */
package com.github.mitefen.rewarded

import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import adcore.AdBannerHost
import adcore.AdConfig2
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings
import reporting.AdEventReporter

class RewardedUnity(
    activity: Activity,
    adid: String,
    page: String,
    status: AdsStatus,
    adBannerHost: AdBannerHost,
    adConfig: AdConfig2
) : BaseRewardedAdUtils(activity, adid, page, status, adBannerHost, adConfig) {

    override fun load() {
        StatManager.getInstance().postRunOnUiThread {
            try {
                // This timeout covers SDK initialization. onInitializationComplete starts it again
                // for the placement load.
                startTimeout()
                // The test-mode flag is read from the ads status and defaults to false.
                UnityAds.initialize(
                    activity,
                    adsStatus.extra.gameId,
                    get(adsStatus, "test", false),
                    UnityInitListener(this)
                )
            } catch (e: Exception) {
                // A throw here is only printed, and the timeout started above keeps running.
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    /**
     * Set only on an accepted load, and show does nothing until then.
     */
    private var adLoaded = false
    override fun show() {
        if (adLoaded)
            // Each show uses the ad id as the placement and a fresh UnityAdsShowOptions.
            UnityAds.show(
            activity,
            adid,
            UnityAdsShowOptions(),
            showListener
        )
    }

    // Captures the constructor arguments, not the mutable properties of the base class
    private val showListener = object : IUnityAdsShowListener {

        // Click tracking and reporting run only with a debug config, but onAdClicked reaches the
        // caller either way.
        override fun onUnityAdsShowClick(placementId: String) {
            // Debug trace: the message is decoded but not output
            EncodedStrings.decode(5478241353561395168L)
            if (AppConfigHolder.getInstance().debugConfig != null) {
                val app = App.instance
            }
            if (AppConfigHolder.getInstance().debugConfig != null) {
                // Logs the ad id together with the platform name and type taken from status.
                // AdEventReporter then reports the same values along with the page.
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478241267662049248L),
                    EncodedStrings.decode(5478241250482180064L),
                    adid,
                    EncodedStrings.decode(5478241229007343584L),
                    PlatformName.getName(status.name),
                    EncodedStrings.decode(5478241186057670624L),
                    PlatformType.getName(status.type),
                    EncodedStrings.decode(5478241151697932256L),
                    EncodedStrings.decode(5478241100158324704L)
                )
                AdEventReporter.report(
                    activity,
                    adid,
                    EncodedStrings.decode(5478241074388520928L),
                    PlatformName.getName(status.name),
                    PlatformType.getName(status.type),
                    page
                )
            }
            adConfig.callback?.onAdClicked()
        }

        override fun onUnityAdsShowComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
        ) {
            EncodedStrings.decode(5478240988489175008L)
            if (AppConfigHolder.getInstance().debugConfig != null) {
                val app = App.instance
            }

            // Only a COMPLETED show triggers onRewarded. Any other completion state, such as a
            // skip, closes without a reward.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                EncodedStrings.decode(5478240833870352352L)
                if (AppConfigHolder.getInstance().debugConfig != null) {
                    val app = App.instance
                }
                adConfig.callback?.onRewarded()
            }
            EncodedStrings.decode(5478240743676039136L)
            if (AppConfigHolder.getInstance().debugConfig != null) {
                val app = App.instance
            }
            // Close is reported for every completion state, and always after any reward.
            adConfig.callback?.onAdClosed(adid)
        }

        override fun onUnityAdsShowFailure(
            placementId: String,
            error: UnityAds.UnityAdsShowError,
            message: String
        ) {
            // Debug message, built but not output
            val failureMessage = EncodedStrings.decode(5478242045051129824L) + placementId +
                    EncodedStrings.decode(5478241838892699616L) + error +
                    EncodedStrings.decode(5478241774468190176L) + message
            // A show failure is reported as a close, so the caller goes on.
            if (AppConfigHolder.getInstance().debugConfig != null) {
                val app = App.instance
            }
            adConfig.callback?.onAdClosed(adid)
        }

        override fun onUnityAdsShowStart(placementId: String) {
            EncodedStrings.decode(5478241710043680736L)
            if (AppConfigHolder.getInstance().debugConfig != null) {
                val app = App.instance
            }

            // The logging needs a debug config; markShown and onAdShown run either way.
            if (AppConfigHolder.getInstance().debugConfig != null) {
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478241615554400224L),
                    EncodedStrings.decode(5478241598374531040L),
                    adid,
                    EncodedStrings.decode(5478241576899694560L),
                    PlatformName.getName(status.name),
                    EncodedStrings.decode(5478241533950021600L),
                    PlatformType.getName(status.type),
                    EncodedStrings.decode(5478241499590283232L),
                    EncodedStrings.decode(5478241448050675680L)
                )
                AdEventReporter.report(
                    activity,
                    adid,
                    EncodedStrings.decode(5478241413690937312L),
                    PlatformName.getName(status.name),
                    PlatformType.getName(status.type),
                    page
                )
            }
            // The config is updated through markShown before the caller receives onAdShown.
            adConfig.markShown()
            adConfig.callback?.onAdShown(adid)
        }
    }

    /**
     * A nested class that holds its RewardedUnity explicitly and loads the placement once the SDK
     * has initialized.
     */
    class UnityInitListener(private val unity: RewardedUnity) : IUnityAdsInitializationListener {
        override fun onInitializationComplete() {
            // Starts the timeout again, so the placement load is timed on its own after
            // initialization.
            unity.startTimeout()
            UnityAds.load(unity.adid, object : IUnityAdsLoadListener {

                override fun onUnityAdsAdLoaded(placementId: String) {
                    // Debug trace: the message is decoded but not output
                    EncodedStrings.decode(5478257798991171552L)
                    if (AppConfigHolder.getInstance().debugConfig != null) {
                        val app = App.instance
                    }
                    // loadTime is set even when the result is then dropped below.
                    unity.loadTime = System.currentTimeMillis()

                    // A result that arrives after destroy, after the activity dies or after a
                    // timeout is dropped. The caller therefore hears only of ads it is still
                    // waiting for.
                    if (unity.activity.isDestroyed || unity.isDestroy || unity.isTimeout) {
                        unity.onDestroy()
                        EncodedStrings.decode(5478257708796858336L)
                        if (AppConfigHolder.getInstance().debugConfig != null) {
                            val app = App.instance
                        }
                    } else {
                        unity.finishLoad = true
                        // On this path the timeout is cancelled explicitly. On the drop path,
                        // onDestroy cancels it.
                        unity.cancelTimeout()
                        unity.adLoaded = true
                        // Load success goes through request.callback, while the show events above
                        // go through adConfig.callback.
                        unity.request.callback?.apply {
                            onAdLoaded(
                                unity,
                                null,
                                unity.page
                            )
                        }
                    }
                }

                override fun onUnityAdsFailedToLoad(
                    placementId: String,
                    error: UnityAds.UnityAdsLoadError,
                    message: String
                ) {
                    // Debug message, built but not output
                    val failureMessage = EncodedStrings.decode(5478257519818297312L) + placementId +
                            EncodedStrings.decode(5478257313659867104L) + error +
                            EncodedStrings.decode(5478257249235357664L) + message
                    if (AppConfigHolder.getInstance().debugConfig != null) {
                        val app = App.instance
                    }
                    // onDestroy also cancels the timeout. If the timeout has already fired, the
                    // loader is not advanced here; otherwise the next source is tried.
                    unity.onDestroy()
                    if (unity.isTimeout) return
                    try {
                        unity.loader.loadNext(unity.request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        }
        override fun onInitializationFailed(
            error: UnityAds.UnityAdsInitializationError,
            message: String
        ) {
            // Debug message, built but not output
            val failureMessage = EncodedStrings.decode(5478242779490537440L) + error +
                    EncodedStrings.decode(5478242517497532384L) + message
            if (AppConfigHolder.getInstance().debugConfig != null) {
                val app = App.instance
            }
            // An initialization failure is handled like a load failure: destroy, then move to the
            // next source unless the timeout has fired.
            unity.onDestroy()
            if (unity.isTimeout) return
            try {
                unity.loader.loadNext(unity.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
