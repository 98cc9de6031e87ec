/*
 * Wraps one rewarded video placement, identified by adid, around the Vungle SDK. load()
 * initializes the SDK if needed and then posts a load task to the UI thread; LoadCallback receives
 * the load result, and show() plays the ad and passes reward, click, impression and close on to
 * the request's callback. The shared cache map holds loaded instances by adid: an entry is added
 * when a load succeeds and removed on impression or close. The inherited flags isDestroy,
 * isTimeout and isFinishLoad decide whether a late load result is dropped, and a failed init, load
 * or play hands the same request to loader.load.
 */
package com.github.mitefen.rewarded

import tasks.LoadRequestTask
import report.AdEventReporter
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.mx.evnelia.pro.App
import com.vungle.warren.InitCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import ads.AdBannerHost
import ads.AdConfig2
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings

class RewardedVungle(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    ABH: AdBannerHost,
    request: AdConfig2
) : BaseRewardedAdUtils(activity, adid, page, adsStatus, ABH, request) {

    var vungleRwardedAd: PlayAdCallback? = null
    /**
     * Set by onAdRewarded and read when the ad ends, so the reward is reported only if the SDK
     * granted it during playback.
     */
    var hasGetRewarded = false

    /**
     * Loading needs an initialized SDK, so the first call runs init and continues from its
     * callback. Later calls go straight to loadRequest.
     */
    override fun load() {
        if (Vungle.isInitialized()) {
            loadRequest()
        } else {
            AppConfigHolder.instance.config!!
            Vungle.init("YOUR_VUNGLE_APP_ID", activity.applicationContext, object : InitCallback {
                override fun onSuccess() {
                    EncodedStrings.decode(5478240653481725920L)
                    if (AppConfigHolder.instance.config != null) {
                        App.instance
                    }
                    loadRequest()
                }

                // A failed init passes the request to loader.load. Unlike the load and play error
                // paths, this path does not check isTimeout.
                override fun onError(exception: VungleException?) {
                    if (exception != null) {
                        exception.printStackTrace()
                        "${EncodedStrings.decode(5478240593352183776L)}${exception.message}"
                        if (AppConfigHolder.instance.config != null) {
                            App.instance
                        }
                    }
                    // The exception is caught here so it does not escape into the SDK's callback.
                    try {
                        loader.load(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Only logs; an auto-cached placement does not start a load or notify the request.
                override fun onAutoCacheAdAvailable(placementId: String?) {
                    EncodedStrings.decode(5478240533222641632L)
                    if (AppConfigHolder.instance.config != null) {
                        App.instance
                    }
                }
            })
        }
    }

    /**
     * Posts the load step through StatManager to the UI thread instead of running it on the
     * caller's thread.
     */
    fun loadRequest() {
        StatManager.getInstance()!!.postRunOnUiThread(LoadRequestTask(this, 2))
    }

    /**
     * Receives the load result for a placement and passes it on to the request's callback.
     */
    class LoadCallback(val vungle: RewardedVungle) : com.vungle.warren.LoadAdCallback {
        /**
         * The load time and the cache entry are written before the destroyed and timeout check. If
         * the activity or this instance is gone, or the timeout has fired, the instance is torn
         * down and returns without notifying the callback.
         */
        override fun onAdLoad(placementReferenceId: String) {
            EncodedStrings.decode(5478258254257704928L)
            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            vungle.loadTime = System.currentTimeMillis()
            cache[vungle.adid] = vungle
            if (vungle.activity.isDestroyed || vungle.isDestroy || vungle.isTimeout) {
                vungle.onDestroy()
                EncodedStrings.decode(5478258159768424416L)
                if (AppConfigHolder.instance.config != null) {
                    App.instance
                }
                return
            }
            // The load is marked finished and the timeout is cancelled before onAdLoaded runs, so
            // the timeout cannot fire after a success has been reported.
            vungle.isFinishLoad = true
            vungle.cancelTimeout()
            val callback = vungle.request.callback
            if (callback != null) {
                callback.onAdLoaded(vungle, null, vungle.page)
            }
        }

        /**
         * Tears the instance down first. The request goes to loader.load only if the timeout has
         * not fired; a timed-out request stops here.
         */
        override fun onError(placementReferenceId: String, exception: VungleException) {
            "${EncodedStrings.decode(5478257945020059616L)}${exception.exceptionCode}"
            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            vungle.onDestroy()
            if (vungle.isTimeout) {
                return
            }
            try {
                vungle.loader.load(vungle.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the base cleanup, then cancels the timeout, so a destroyed instance cannot later be
     * reported as timed out.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        vungleRwardedAd = null
    }

    /**
     * If the placement cannot play, nothing is played and no callback fires, so the caller is
     * never told.
     */
    override fun show() {
        if (Vungle.canPlayAd(adid)) {
            Vungle.playAd(adid, null, object : PlayAdCallback {
                override fun onAdStart(placementReferenceId: String) {

                }

                // Left empty; the close handling is in the single-argument onAdEnd overload.
                override fun onAdEnd(placementReferenceId: String, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {

                }

                override fun onAdEnd(placementReferenceId: String?) {
                    EncodedStrings.decode(5478256338702290912L)
                    if (AppConfigHolder.instance.config != null) {
                        App.instance
                    }
                    // The reward is reported before onAdClosed, so the caller learns about the
                    // reward before it handles the close.
                    if (hasGetRewarded) {
                        request.callback?.onRewardEarned()
                    }
                    cache.remove(adid)
                    request.callback?.onAdClosed(page)
                }

                // Tracking and reporting happen only once the app config has loaded. onAdClicked
                // is sent in both cases.
                override fun onAdClick(placementReferenceId: String?) {
                    EncodedStrings.decode(5478256244213010400L)
                    if (AppConfigHolder.instance.config != null) {
                        App.instance
                    }
                    if (AppConfigHolder.instance.config != null) {
                        AdEventTracker.trackEvent(EncodedStrings.decode(5478256158313664480L), EncodedStrings.decode(5478256141133795296L), page, EncodedStrings.decode(5478256119658958816L), PlatformName.getName(adsStatus.name), EncodedStrings.decode(5478256076709285856L), PlatformType.getName(adsStatus.type), EncodedStrings.decode(5478256042349547488L), EncodedStrings.decode(5478255990809939936L))
                        AdEventReporter.report(activity, page, EncodedStrings.decode(5478255965040136160L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid)
                    }
                    request.callback?.onAdClicked()
                }

                // Only sets the flag; the reward reaches the callback when the ad ends.
                override fun onAdRewarded(placementReferenceId: String?) {
                    EncodedStrings.decode(5478255956450201568L)
                    if (AppConfigHolder.instance.config != null) {
                        App.instance
                    }
                    hasGetRewarded = true
                }

                override fun onAdLeftApplication(placementReferenceId: String?) {

                }

                override fun creativeId(id: String?) {

                }

                // The impression is tracked and the request marked viewed only when the config has
                // loaded. The cache entry is then removed so a shown ad is not served again.
                override fun onAdViewed(placementReferenceId: String?) {
                    EncodedStrings.decode(5478255634327654368L)
                    if (AppConfigHolder.instance.config != null) {
                        App.instance
                    }
                    if (AppConfigHolder.instance.config != null) {
                        AdEventTracker.trackEvent(EncodedStrings.decode(5478255539838373856L), EncodedStrings.decode(5478255522658504672L), page, EncodedStrings.decode(5478255501183668192L), PlatformName.getName(adsStatus.name), EncodedStrings.decode(5478255458233995232L), PlatformType.getName(adsStatus.type), EncodedStrings.decode(5478255423874256864L), EncodedStrings.decode(5478255372334649312L))
                        AdEventReporter.report(activity, page, EncodedStrings.decode(5478255337974910944L), PlatformName.getName(adsStatus.name), PlatformType.getName(adsStatus.type), adid)
                        request.markViewed()
                    }
                    request.callback?.onAdImpression(page)
                    cache.remove(adid)
                }

                // A play error follows the same path as a load error: tear down, then pass the
                // request to loader.load unless the timeout has fired.
                override fun onError(placementReferenceId: String, exception: VungleException) {
                    "${EncodedStrings.decode(5478255728816934880L)}${exception.exceptionCode}"
                    if (AppConfigHolder.instance.config != null) {
                        App.instance
                    }
                    onDestroy()
                    if (isTimeout) {
                        return
                    }
                    try {
                        loader.load(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
        }
    }

    /**
     * Shared by all instances. It is keyed by adid, so a second successful load for the same adid
     * replaces the first entry.
     */
    companion object {
        // Loaded ads keyed by placement id
        val cache = mutableMapOf<String, RewardedVungle>()
    }
}
