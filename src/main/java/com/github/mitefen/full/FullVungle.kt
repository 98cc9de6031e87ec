/*
 * Loads and shows a Vungle interstitial for one placement and reports its load, click, view, end
 * and error events to the listener in `request.callback`. `load` starts the SDK if needed and then
 * calls `loadRequest`, which gives `LoadCallback` the job of caching this instance and flagging it
 * ready. `show` plays the ad, and its callbacks remove the cache entry on end or view. On a load
 * or play error, `onDestroy` runs and the request goes to `loader`, unless `isTimeout` is already
 * set.
 */
package com.github.mitefen.full

import reporting.AdEventReporter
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
import config.AppConfigHolder
import tracking.AdEventTracker
import encoding.EncodedStrings

/**
 * Vungle interstitial for one placement (adid). A loaded instance is stored in the shared cache
 * until the ad ends, is viewed or the instance is destroyed.
 */
class FullVungle(
    activity: Activity, adid: String,
    page: String, status: AdsStatus, host: AdBannerHost,
    config: AdConfig2
) : BaseFullUtils(activity, adid, page, status, host, config) {
    /**
     * Set true by `LoadCallback.onAdLoad`. Cleared in `onDestroy` only when no instance is left
     * cached for `adid`.
     */
    var isLoadAds = false
    /**
     * If the SDK is already initialized, the load starts at once. Otherwise it starts only from
     * the init success callback. An init failure gives up on Vungle for this call and hands
     * `request` to `loader`.
     */
    override fun load() {
        if (Vungle.isInitialized()) {
            loadRequest()
        } else {
            // The `!!` throws if settings is null, so no init is attempted in that case.
            AppConfigHolder.instance.settings!!
            Vungle.init("YOUR_VUNGLE_APP_ID", activity.applicationContext, object : InitCallback {
                override fun onSuccess() {
                    EncodedStrings.decode(5478333373235711968L)
                    if (AppConfigHolder.instance.settings != null) {
                        App.instance
                    }
                    loadRequest()
                }

                override fun onError(e: VungleException?) {
                    if (e != null) {
                        e.printStackTrace()
                        "${EncodedStrings.decode(5478333313106169824L)}${e.message}"
                        if (AppConfigHolder.instance.settings != null) {
                            App.instance
                        }
                    }
                    // This fallback runs whether or not an exception object was supplied. Anything
                    // `loader.load` throws is printed and swallowed.
                    try {
                        loader.load(request)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // Changes no state of this instance.
                override fun onAutoCacheAdAvailable(placementId: String?) {
                    EncodedStrings.decode(5478333252976627680L)
                    if (AppConfigHolder.instance.settings != null) {
                        App.instance
                    }
                }
            })
        }
    }

    /**
     * The timeout is cancelled after the base teardown. This instance's cache entry is dropped;
     * isLoadAds stays true only while another instance for adid is cached.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The identity check keeps one instance from evicting another instance's entry for the
        // same placement. For example, if A is cached under "p1" and B (also "p1") is destroyed, A
        // stays cached, and B's `isLoadAds` is left unchanged because "p1" still has an entry.
        if (cache[adid] === this) {
            cache.remove(adid)
        }
        if (cache[adid] == null) {
            isLoadAds = false
        }
    }

    override fun show() {
        // If the SDK reports that the placement cannot play, `show` returns without calling any
        // callback or touching the cache.
        if (Vungle.canPlayAd(adid)) {
            Vungle.playAd(adid, null, object : PlayAdCallback {
                override fun creativeId(creativeId: String?) {
                }

                override fun onAdStart(placementId: String) {
                }

                override fun onAdEnd(placementId: String, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
                }

                // Tracking and reporting need non-null settings. The listener's `onAdClicked` is
                // called either way.
                override fun onAdClick(placementId: String?) {
                    EncodedStrings.decode(5478323258587729888L)
                    if (AppConfigHolder.instance.settings != null) {
                        App.instance
                    }
                    if (AppConfigHolder.instance.settings != null) {
                        AdEventTracker.track(
                            EncodedStrings.decode(
                                5478323189868253152L
                            ),
                            EncodedStrings.decode(
                                5478323172688383968L
                            ),
                            page,
                            EncodedStrings.decode(
                                5478323151213547488L
                            ),
                            PlatformName.getName(adsStatus.name),
                            EncodedStrings.decode(
                                5478323108263874528L
                            ),
                            PlatformType.getName(adsStatus.type),
                            EncodedStrings.decode(
                                5478323073904136160L
                            ),
                            EncodedStrings.decode(
                                5478323022364528608L
                            )
                        )
                        AdEventReporter.report(
                            activity, page, EncodedStrings.decode(
                                5478322996594724832L
                            ), PlatformName.getName(
                                adsStatus.name
                            ), PlatformType.getName(adsStatus.type), adid
                        )
                    }
                    request.callback?.onAdClicked()
                }

                override fun onAdLeftApplication(placementId: String?) {
                }

                override fun onAdRewarded(placementId: String?) {
                }

                // Unlike `onDestroy`, this removes the entry for `adid` without checking which
                // instance it holds.
                override fun onAdEnd(placementId: String?) {
                    EncodedStrings.decode(5478323335897141216L)
                    if (AppConfigHolder.instance.settings != null) {
                        App.instance
                    }
                    cache.remove(adid)
                    request.callback?.onAdEnded(page)
                }

                // The listener is notified before `request.reset()` and before the cache entry is
                // removed.
                override fun onAdViewed(placementId: String?) {
                    EncodedStrings.decode(5478322777551392736L)
                    if (AppConfigHolder.instance.settings != null) {
                        App.instance
                    }
                    if (AppConfigHolder.instance.settings != null) {
                        AdEventTracker.track(
                            EncodedStrings.decode(
                                5478322700241981408L
                            ),
                            EncodedStrings.decode(
                                5478322683062112224L
                            ),
                            page,
                            EncodedStrings.decode(
                                5478322661587275744L
                            ),
                            PlatformName.getName(adsStatus.name),
                            EncodedStrings.decode(
                                5478322618637602784L
                            ),
                            PlatformType.getName(adsStatus.type),
                            EncodedStrings.decode(
                                5478322584277864416L
                            ),
                            EncodedStrings.decode(
                                5478322532738256864L
                            )
                        )
                        AdEventReporter.report(
                            activity, page, EncodedStrings.decode(
                                5478322498378518496L
                            ), PlatformName.getName(
                                adsStatus.name
                            ), PlatformType.getName(adsStatus.type), adid
                        )
                    }
                    request.callback?.onAdViewed(page)
                    request.reset()
                    cache.remove(adid)
                }

                // `onDestroy` always runs first, dropping this instance from the cache. If the
                // timeout has already fired, the error ends here. Otherwise `request` goes to
                // `loader`, and any exception from it is printed and swallowed.
                override fun onError(placementId: String, exception: VungleException) {
                    "${EncodedStrings.decode(5478322854860804064L)}${exception.exceptionCode}"
                    if (AppConfigHolder.instance.settings != null) {
                        App.instance
                    }
                    onDestroy()
                    if (isTimeout) {
                        return
                    }
                    try {
                        loader.load(request)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
        }
    }
    /**
     * Shared by every instance and keyed by placement id, so it holds at most one instance per
     * `adid`. A later successful load for the same `adid` replaces the earlier entry.
     */
    companion object {
        val cache = mutableMapOf<String, FullVungle>()
    }
    /**
     * Throws if `StatManager` has no instance. The Vungle load call is posted to the UI thread,
     * and a new `LoadCallback` bound to this instance receives its result.
     */
    fun loadRequest() {
        val instance = StatManager.getInstance()!!
        instance.postRunOnUiThread {
            Vungle.loadAd(
                adid,
                LoadCallback(this@FullVungle)
            )
        }
    }
}
