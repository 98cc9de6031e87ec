/*
 * Adapts the IronSource rewarded-video SDK to BaseRewardedAdUtils. load() posts a LoadRunnable to
 * the UI thread. The nested RewardedVideoEventListener turns SDK callbacks into AdCallback calls:
 * the first "available" becomes onAdLoaded, a show failure becomes teardown plus reload, and
 * close, reward and click events are passed on. RewardedImpressionListener logs each impression,
 * reports its revenue and marks the request shown. Both listeners read the ad's shared flags
 * (isDestroy, isTimeout, isFirstShow, finishLoad) and its request, so teardown through onDestroy
 * silences the later callbacks.
 */
package com.github.mitefen.rewarded

import tasks.LoadRunnable
import report.AdEventReporter
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.custom.rewarded.CloseRewardedActivity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.mx.evnelia.pro.App
import adbase.AdBannerHost
import adbase.AdConfig2
import adcallback.AdCallback
import adcallback.ImpressionTracker
import appconfig.AppConfigHolder
import tracking.AdEventTracker
import strings.EncodedStrings
import android.app.Activity

/**
 * Holds no state beyond the two fields below; the activity, ids, status, host and config all go to
 * the base class.
 */
class RewardedIronSource(activity: Activity, adid: String, page: String, status: AdsStatus, host: AdBannerHost, config: AdConfig2) :
    BaseRewardedAdUtils(activity, adid, page, status, host, config) {


    /**
     * Runs the base teardown, then unregisters the impression listener from IronSource and cancels
     * the load timeout. The event listener also calls this on a show failure and on a late or
     * unwanted availability.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (impressionDataListener != null) {
            // The removal is guarded so a failing SDK call cannot stop cancelTimeout below from
            // running.
            try {
                IronSource.removeImpressionDataListener(impressionDataListener!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cancelTimeout()
    }

    /**
     * Plays the video only when the SDK already reports one as ready. Otherwise nothing happens
     * and no callback fires.
     */
    override fun show() {
        if (IronSource.isRewardedVideoAvailable()) {
            // Resets the shared close flags before playing. isClosing must be false here or
            // onRewardedVideoAdRewarded drops the reward.
            CloseRewardedActivity.isReady = true
            CloseRewardedActivity.isClosing = false
            IronSource.showRewardedVideo(adid)
        }

    }

    // Set once the first "available" callback has been handled
    var isFirstShow = false

    /**
     * onDestroy skips unregistering while this is null.
     */
    var impressionDataListener: ImpressionDataListener? = null

    /**
     * Ignores null impression data and impressions that arrive after the ad was destroyed.
     */
    class RewardedImpressionListener(val ad: RewardedIronSource) : ImpressionDataListener {
        override fun onImpressionSuccess(impressionData: ImpressionData?) {
            if (impressionData != null && !ad.isDestroy) {
                EncodedStrings.decode(5478247302091100128L)
                if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                    val application = App.instance
                }
                EncodedStrings.decode(5478247190421950432L)
                impressionData.revenue
                EncodedStrings.decode(5478247104522604512L)
                impressionData.toString()
                if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                    val application = App.instance
                }
                // With adSettings present, the impression is tracked, reported with its revenue as
                // a string, and the request is marked shown. Without adSettings none of these
                // three steps run, but ImpressionTracker and the callback below still do.
                if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                    AdEventTracker.trackEvent(
                        EncodedStrings.decode(5478247048688029664L), EncodedStrings.decode(5478247031508160480L),
                        ad.page, EncodedStrings.decode(5478247010033324000L),
                        PlatformName.getName(ad.adsStatus.name), EncodedStrings.decode(5478246967083651040L),
                        PlatformType.getName(ad.adsStatus.type), EncodedStrings.decode(5478246932723912672L),
                        EncodedStrings.decode(5478246881184305120L)
                    )
                    AdEventReporter.reportImpression(
                        ad.activity, ad.page, EncodedStrings.decode(5478246846824566752L), PlatformName.getName(ad.adsStatus.name),
                        PlatformType.getName(ad.adsStatus.type), ad.adid, impressionData.revenue.toString()
                    )
                    ad.request.markShown()
                }
                ImpressionTracker.track(impressionData)
                // The callback is read from the request each time, so a null callback simply skips
                // the notification.
                val callback: AdCallback? = ad.request.callback
                if (callback != null) {
                    callback.onImpression(ad.page)
                }
            }
        }
    }

    override fun load() {
        // Posts the work to the UI thread instead of starting the load inline; the "!!" throws if
        // StatManager has no instance.
        StatManager.getInstance()!!.postRunOnUiThread(LoadRunnable(this, 0))
    }

    /**
     * Receives IronSource rewarded-video events for one ad. Handlers that notify the app first
     * check ad.isDestroy.
     */
    class RewardedVideoEventListener(val ad: RewardedIronSource) : RewardedVideoListener {

        override fun onRewardedVideoAdOpened() {
            EncodedStrings.decode(5478260302957105120L)
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
        }

        override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
            EncodedStrings.decode(5478259126136066016L) + error?.errorMessage
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
            // On a show failure the ad is torn down, which also cancels the timeout. If the load
            // has already timed out, no retry is made. Otherwise the same request is loaded again,
            // and any exception from that reload is printed and swallowed.
            if (!ad.isDestroy) {
                ad.onDestroy()
                if (ad.isTimeout) return
                try {
                    ad.loader.loadAd(ad.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onRewardedVideoAdClosed() {
            EncodedStrings.decode(5478260109683576800L)
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
            if (!ad.isDestroy) {
                val callback: AdCallback? = ad.request.callback
                callback?.onAdClosed(ad.page)
            }
        }

        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
            EncodedStrings.decode(5478259998014427104L)
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
            // Example: the SDK reports true, then false, then true. The first true sets
            // isFirstShow and is handled. The false fails the available check, and the second true
            // fails the isFirstShow check, so both are ignored.
            if (available && !ad.isFirstShow) {
                ad.isFirstShow = true
                // An availability that arrives after the activity died, the ad was destroyed or
                // the timeout fired is torn down without ever reporting onAdLoaded.
                if (ad.activity.isDestroyed || ad.isDestroy || ad.isTimeout) {
                    ad.onDestroy()
                    EncodedStrings.decode(5478259714546585568L)
                    if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                        val application = App.instance
                    }
                } else {
                    // Marks the load as finished and stops the timeout before telling the caller.
                    // The null argument is passed in the second position of onAdLoaded.
                    ad.finishLoad = true
                    ad.cancelTimeout()
                    val callback: AdCallback? = ad.request.callback
                    callback?.onAdLoaded(ad, null, ad.page)
                }
            }
        }

        override fun onRewardedVideoAdStarted() {
            EncodedStrings.decode(5478259615762337760L)
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
        }

        override fun onRewardedVideoAdEnded() {
            EncodedStrings.decode(5478259422488809440L)
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
        }

        override fun onRewardedVideoAdRewarded(placement: Placement?) {
            // A reward is dropped while CloseRewardedActivity reports that it is closing. show()
            // clears this flag before each play.
            if (CloseRewardedActivity.isClosing) {
                return
            }
            placement?.rewardName
            placement?.rewardAmount
            EncodedStrings.decode(5478259237805215712L)
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
            // After teardown the reward is not forwarded, even if the SDK still delivers it.
            if (!ad.isDestroy) {
                val callback: AdCallback? = ad.request.callback
                callback?.onRewarded()
            }
        }

        override fun onRewardedVideoAdClicked(placement: Placement?) {
            EncodedStrings.decode(5478259010171949024L)
            if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                val application = App.instance
            }
            // Clicks follow the impression pattern: they are tracked and reported only when
            // adSettings exists, while onAdClicked fires whenever the ad is alive.
            if (!ad.isDestroy) {
                if (AppConfigHolder.AppConfigInstance.config().adSettings != null) {
                    AdEventTracker.trackEvent(
                        EncodedStrings.decode(5478258907092733920L), EncodedStrings.decode(5478258889912864736L),
                        ad.page, EncodedStrings.decode(5478258868438028256L),
                        PlatformName.getName(ad.adsStatus.name), EncodedStrings.decode(5478258825488355296L),
                        PlatformType.getName(ad.adsStatus.type), EncodedStrings.decode(5478258791128616928L),
                        EncodedStrings.decode(5478258739589009376L)
                    )
                    AdEventReporter.reportClick(
                        ad.activity, ad.page, EncodedStrings.decode(5478258713819205600L), PlatformName.getName(ad.adsStatus.name),
                        PlatformType.getName(ad.adsStatus.type), ad.adid
                    )
                }
                val callback: AdCallback? = ad.request.callback
                callback?.onAdClicked()
            }
        }
    }
}
