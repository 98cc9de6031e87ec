/*
 * Runs one AppLovin MAX rewarded ad on top of BaseRewardedAdUtils and reports its lifecycle to the
 * request's callback. load() creates the MaxRewardedAd on the UI thread and attaches an
 * AdListener2. That listener updates this instance's load state and either reports onAdLoaded or,
 * after a failure, asks the loader to retry. The companion cache holds an instance under its adid
 * from load success until the ad is displayed or hidden. onDestroy() releases the SDK ad only
 * while no cache entry exists for that adid. show() sets the CloseRewardedActivity flags before
 * showing, and onUserRewarded reads one of them to decide whether to pass a reward on.
 */
package com.github.mitefen.rewarded

import ads.AdBannerHost
import ads.AdConfig2
import android.app.Activity
import android.text.TextUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.App
import config.AppConfigHolder
import reporting.AdEventReporter
import strings.EncodedStrings
import tracking.AdEventTracker

class RewardedMax(activity: Activity, page: String, adid: String,
                  adsStatus: AdsStatus, loader: AdBannerHost,
                  request: AdConfig2) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    /**
     * Set in load() and cleared by onDestroy() once the cache has no entry for adid; while it is
     * null, show() does nothing.
     */
    var maxRewardedAd: MaxRewardedAd? = null

    /**
     * Holds the owning RewardedMax and, for each SDK event, reads or writes that instance's load
     * state (loadTime, finishLoad, isTimeout) before forwarding to request.callback.
     */
    class AdListener2(val max: RewardedMax) : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd?) {
            EncodedStrings.decode(5478254925658050528L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }

            max.loadTime = System.currentTimeMillis()
            // The entry is written before the check below, so an instance discarded there still
            // has a cache entry and its onDestroy() call leaves maxRewardedAd in place.
            cache[max.adid] = max
            // A load that finishes after the activity is gone, after destroy, or after the timeout
            // is dropped, and the callback never gets onAdLoaded.
            if (max.activity.isDestroyed || max.isDestroy || max.isTimeout) {
                max.onDestroy()
                EncodedStrings.decode(5478254844053671904L)

                if (AppConfigHolder.instance.config != null) {
                    App.instance
                }

                return
            }
            // The load is marked finished and the timer cancelled before the callback runs, so the
            // callback sees a completed load.
            max.finishLoad = true
            max.cancelTimeout()
            max.run {
                request.callback?.onAdLoaded(max, null, page)
            }
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            EncodedStrings.decode(5478254775334195168L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }

            // Tracking and request.onShow() run only once app config is present; onAdShown reaches
            // the callback either way. The platform label joins the platform name and the mediated
            // network, ending in "-null" when ad is null.
            if (AppConfigHolder.instance.config != null) {
                with(max) {
                    AdEventTracker.logEvent(
                        EncodedStrings.decode(5478254693729816544L),
                        EncodedStrings.decode(5478254676549947360L),
                        page,
                        EncodedStrings.decode(5478254655075110880L),
                        "${PlatformName.getName(adsStatus.name)}-${ad?.networkName}",
                        EncodedStrings.decode(5478254612125437920L),
                        PlatformType.getName(adsStatus.type),
                        EncodedStrings.decode(5478254577765699552L),
                        EncodedStrings.decode(5478254526226092000L)
                    )
                    request.onShow()
                }
            }

            val callback = max.request.callback
            callback?.onAdShown(max.page)
            // Removing the entry on display means a later onDestroy() finds none and destroys the
            // SDK ad.
            cache.remove(max.adid)
        }

        override fun onAdHidden(ad: MaxAd?) {
            EncodedStrings.decode(5478254491866353632L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            // onAdDisplayFailed also lands here, so a failed display reaches the caller as
            // onAdClosed.
            cache.remove(max.adid)
            val callback = max.request.callback
            callback?.onAdClosed(max.page)
        }

        override fun onAdClicked(ad: MaxAd?) {
            EncodedStrings.decode(5478254384492171232L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }

            if (AppConfigHolder.instance.config != null) {
                with(max) {
                    AdEventTracker.logEvent(
                        EncodedStrings.decode(5478254311477727200L),
                        EncodedStrings.decode(5478254294297858016L),
                        page,
                        EncodedStrings.decode(5478254272823021536L),
                        "${PlatformName.getName(adsStatus.name)}-${ad?.networkName}",
                        EncodedStrings.decode(5478254229873348576L),
                        PlatformType.getName(adsStatus.type),
                        EncodedStrings.decode(5478254195513610208L),
                        EncodedStrings.decode(5478254143974002656L)
                    )
                    // A click goes to both the event tracker and the reporter, and only when
                    // config is present; onAdClicked is always forwarded.
                    AdEventReporter.reportAdConstantsEvent(
                        activity,
                        page,
                        EncodedStrings.decode(5478254118204198880L),
                        "${PlatformName.getName(adsStatus.name)}-${ad?.networkName}",
                        PlatformType.getName(adsStatus.type),
                        adid
                    )
                }
            }
            val callback = max.request.callback
            callback?.onAdClicked()
        }

        override fun onAdLoadFailed(placementId: String?, error: MaxError?) {
            EncodedStrings.decode(5478254109614264288L)
            error?.message

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }

            // Destroy comes first so the timer is cancelled even when no retry follows.
            max.onDestroy()
            // A timed-out load stops here; otherwise the loader retries the same request, and any
            // exception from retry is printed and swallowed.
            if (max.isTimeout) {
                return
            }
            try {
                max.loader.retry(max.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            EncodedStrings.decode(5478254023714918368L)
            error?.message

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            onAdHidden(ad)
        }

        override fun onRewardedVideoStarted(ad: MaxAd?) {
            EncodedStrings.decode(5478255329384976352L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
        }

        override fun onRewardedVideoCompleted(ad: MaxAd?) {
            EncodedStrings.decode(5478255170471186400L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            // Close is reported from onAdHidden only.
        }

        override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
            EncodedStrings.decode(5478255088866807776L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
            // show() clears isReady, so a reward arriving after this instance's show is forwarded
            // unless other code sets isReady true in between. A null reward is never forwarded.
            if (reward != null && !CloseRewardedActivity.isReady) {
                val callback = max.request.callback
                callback?.onAdRewarded()
                return
            }
            EncodedStrings.decode(5478255007262429152L)

            if (AppConfigHolder.instance.config != null) {
                App.instance
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // A cached instance for this adid keeps the SDK ad alive; with no entry the ad is
        // destroyed and the field cleared.
        if (cache[adid] == null) {
            maxRewardedAd?.destroy()
            maxRewardedAd = null
        }
    }


    override fun show() {
        maxRewardedAd?.run {
            if (isReady) {
                // The flags are set before showAd so they already hold when the listener's display
                // and reward events arrive.
                CloseRewardedActivity.isClosing = true
                CloseRewardedActivity.isReady = false
                try {
                    // A non-empty page is passed as the placement; an empty page uses the overload
                    // without one.
                    if (!TextUtils.isEmpty(page)) {
                        maxRewardedAd!!.showAd(page)
                    } else {
                        maxRewardedAd!!.showAd()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    companion object {
        /**
         * Shared by every RewardedMax and keyed by ad unit id, so a second instance loaded with
         * the same adid replaces the first.
         */
        val cache: MutableMap<String, RewardedMax> = LinkedHashMap()
    }

    override fun load() {
        // Runs on the UI thread; the listener is set before loadAd() so no load event is missed.
        StatManager.getInstance()!!.postRunOnUiThread {
            maxRewardedAd = MaxRewardedAd.getInstance(adid, activity)

            maxRewardedAd?.run {
                setListener(AdListener2(this@RewardedMax))
                loadAd()
            }
        }
    }
}
