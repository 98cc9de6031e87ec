/*
 * Wraps an InMobi interstitial as a rewarded ad. load() first initializes the InMobi SDK with a
 * consent JSON object if that has not been done, then posts RewardedInmobiLoadTask onto the UI
 * thread; if init fails, the request goes back to loader.load instead. InmobiAdEventListener
 * drives the rest: a kept load marks the instance finished, stores it in a companion cache keyed
 * by adid and calls onAdLoaded, while display and dismissal remove that entry. onRewardsUnlocked
 * only sets hasGetRewarded, which onAdDismissed reads to call onRewarded just before
 * onAdDismissed.
 */
package com.github.mitefen.rewarded

import android.app.Activity

import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.custom.rewarded.CloseRewardedActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mx.evnelia.pro.App

import adcore.AdBannerHost
import adcore.AdConfig2

import appconfig.AppConfigHolder

import adtracking.AdEventTracker

import strings.EncodedStrings

import adreport.AdEventReporter

import org.json.JSONException
import org.json.JSONObject

class RewardedInmobi(
    activity: Activity,
    adid: String,
    page: String,
    adsStatus: AdsStatus,
    loader: AdBannerHost,
    config: AdConfig2
) : BaseRewardedAdUtils(activity, adid, page, adsStatus, loader, config) {

    companion object {
        /**
         * Shared by all instances and keyed by adid, it holds an instance whose ad has loaded and
         * not yet been displayed or dismissed; onDestroy reads it to decide whether to keep the ad
         * reference.
         */
        private val cache: MutableMap<String, RewardedInmobi> = mutableMapOf()
    }

    /**
     * Set by onRewardsUnlocked and read only in onAdDismissed.
     */
    var hasGetRewarded: Boolean = false
    /**
     * show() checks it for null and isReady; onDestroy clears it only when the cache has no entry
     * for this adid.
     */
    var inmobiRewardedAd: InMobiInterstitial? = null
    override fun load() {
        // When the SDK is already up, the request goes out at once; otherwise it is sent from the
        // init callback below.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            val gdprConsentObject = JSONObject()
            // If a put throws, the exception is printed and init still runs with whatever keys
            // were already added.
            try {
                gdprConsentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                gdprConsentObject.put(
                    EncodedStrings.decode(5478246649256071136L),
                    EncodedStrings.decode(5478246627781234656L)
                )
                gdprConsentObject.put(InMobiSdk.IM_GDPR_CONSENT_IAB, EncodedStrings.decode(5478246619191300064L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val applicationContext = activity.applicationContext
            // The app config must be present before the SDK is initialized
            AppConfigHolder.instance.get().config6!!
            // Init completes asynchronously, so in this branch the listener is the only place that
            // continues the load.
            InMobiSdk.init(
                applicationContext, "YOUR_INMOBI_ACCOUNT_ID", gdprConsentObject,
                object : SdkInitializationListener {
                    override fun onInitializationComplete(error: Error?) {
                        // On an init error no InMobi request is made; the request is passed back
                        // to loader.load, and any exception from it is only printed.
                        if (error != null) {
                            EncodedStrings.decode(5478252765289500640L) + error.message
                            if (AppConfigHolder.instance.get().config6 != null) {
                                App.instance
                            }
                            try {
                                this@RewardedInmobi.loader.load(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            EncodedStrings.decode(5478252705159958496L)
                            if (AppConfigHolder.instance.get().config6 != null) {
                                App.instance
                            }
                            loadRequest()
                        }
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The check goes by adid only, so a cached entry, even one from another instance with the
        // same adid, keeps a loaded but unshown ad reference alive past destroy.
        if (cache[adid] == null) {
            inmobiRewardedAd = null
        }
    }

    fun loadRequest() {
        // getInstance() is asserted non-null, so a missing StatManager makes this throw rather
        // than skip the load.
        StatManager.getInstance()!!.postRunOnUiThread(
            RewardedInmobiLoadTask(this)
        )
    }

    override fun show() {
        // Does nothing when no ad exists or it is not ready; the CloseRewardedActivity flags are
        // set before the SDK show call.
        if (inmobiRewardedAd != null && inmobiRewardedAd!!.isReady) {
            CloseRewardedActivity.closing = true
            CloseRewardedActivity.ready = false
            inmobiRewardedAd!!.show()
        }
    }

    /**
     * Holds a strong reference to the wrapper for the whole ad life cycle and routes every SDK
     * event to its request.callback.
     */
    class InmobiAdEventListener(private val rewardedInmobi: RewardedInmobi) : InterstitialAdEventListener() {
        override fun onAdLoadSucceeded(interstitialAd: InMobiInterstitial, adInfo: AdMetaInfo) {
            super.onAdLoadSucceeded(interstitialAd, adInfo)
            EncodedStrings.decode(5478253697297403872L)
            if (AppConfigHolder.instance.get().config6 != null) {
                App.instance
            }
            // The ad is timestamped before the state checks and cached only when kept: a late load
            // after timeout or destroy is never shown, so nothing would remove its entry.
            rewardedInmobi.loadTime = System.currentTimeMillis()
            //load完成可用于展示
            if (!rewardedInmobi.activity.isDestroyed && !rewardedInmobi.isDestroy && !rewardedInmobi.isTimeout) {
                cache[rewardedInmobi.adid] = rewardedInmobi
                rewardedInmobi.isFinishLoad = true
                rewardedInmobi.cancelTimeout()
                rewardedInmobi.request.callback?.onAdLoaded(
                    rewardedInmobi,
                    null,
                    rewardedInmobi.page
                )
            } else {
                // A discarded late load only cleans up here; request.callback hears nothing from
                // this path.
                rewardedInmobi.onDestroy()
                EncodedStrings.decode(5478253602808123360L)
                if (AppConfigHolder.instance.get().config6 != null) {
                    App.instance
                }
            }
        }

        override fun onAdLoadFailed(inMobiAdRequestStatus: InMobiInterstitial, adRequestStatus: InMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiAdRequestStatus, adRequestStatus)
            EncodedStrings.decode(5478252864073748448L)
            adRequestStatus.message
            if (AppConfigHolder.instance.get().config6 != null) {
                App.instance
            }
            // onDestroy runs first, which cancels the timeout, and the request is handed back to
            // the loader only when the timeout has not fired, so a timed-out request is not loaded
            // again from here.
            rewardedInmobi.onDestroy()
            if (!rewardedInmobi.isTimeout) {
                try {
                    rewardedInmobi.loader.load(rewardedInmobi.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
            super.onAdDisplayed(inMobiInterstitial, adMetaInfo)
            EncodedStrings.decode(5478253495433940960L)
            if (AppConfigHolder.instance.get().config6 != null) {
                App.instance
            }
            // Event logging, reporting and request.onDisplayed run only when config6 is present,
            // while onAdShown below is called in every case.
            if (AppConfigHolder.instance.get().config6 != null) {
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478253400944660448L),
                    EncodedStrings.decode(5478253383764791264L),
                    rewardedInmobi.page,
                    EncodedStrings.decode(5478253362289954784L),
                    PlatformName.getName(rewardedInmobi.adsStatus.name),
                    EncodedStrings.decode(5478253319340281824L),
                    PlatformType.getName(rewardedInmobi.adsStatus.type),
                    EncodedStrings.decode(5478253284980543456L),
                    EncodedStrings.decode(5478253233440935904L)
                )
                AdEventReporter.reportEvent(
                    rewardedInmobi.activity,
                    rewardedInmobi.page,
                    EncodedStrings.decode(5478253199081197536L),
                    PlatformName.getName(rewardedInmobi.adsStatus.name),
                    PlatformType.getName(rewardedInmobi.adsStatus.type),
                    rewardedInmobi.adid
                )
                rewardedInmobi.request.onDisplayed()
            }
            rewardedInmobi.request.callback?.onAdShown(
                rewardedInmobi.page
            )
            // Once displayed, the ad no longer counts as cached; onAdDismissed removes the key
            // again, which does nothing for an absent key.
            cache.remove(rewardedInmobi.adid)
        }

        override fun onAdDismissed(interstitial: InMobiInterstitial) {
            super.onAdDismissed(interstitial)
            EncodedStrings.decode(5478253924930670560L)
            if (AppConfigHolder.instance.get().config6 != null) {
                App.instance
            }
            cache.remove(rewardedInmobi.adid)
            // For example, a user who closes the ad before onRewardsUnlocked fires gets only
            // onAdDismissed, while a user who watches to the unlock gets onRewarded and then
            // onAdDismissed.
            if (rewardedInmobi.hasGetRewarded) {
                rewardedInmobi.request.callback?.onRewarded()
            }
            rewardedInmobi.request.callback?.onAdDismissed(
                rewardedInmobi.page
            )
        }

        override fun onAdClicked(
            interstitial: InMobiInterstitial,
            params: Map<Any?, Any?>?,
        ) {
            super.onAdClicked(interstitial, params)
            EncodedStrings.decode(5478253177606361056L)
            if (AppConfigHolder.instance.get().config6 != null) {
                App.instance
            }
            // Same gating as in onAdDisplayed: tracking and reporting need config6, but
            // onAdClicked is always called.
            if (AppConfigHolder.instance.get().config6 != null) {
                AdEventTracker.logEvent(
                    EncodedStrings.decode(5478253091707015136L),
                    EncodedStrings.decode(5478253074527145952L),
                    rewardedInmobi.page,
                    EncodedStrings.decode(5478253053052309472L),
                    PlatformName.getName(rewardedInmobi.adsStatus.name),
                    EncodedStrings.decode(5478253010102636512L),
                    PlatformType.getName(rewardedInmobi.adsStatus.type),
                    EncodedStrings.decode(5478252975742898144L),
                    EncodedStrings.decode(5478252924203290592L)
                )

                AdEventReporter.reportEvent(
                    rewardedInmobi.activity,
                    rewardedInmobi.page,
                    EncodedStrings.decode(5478252898433486816L),
                    PlatformName.getName(rewardedInmobi.adsStatus.name),
                    PlatformType.getName(rewardedInmobi.adsStatus.type),
                    rewardedInmobi.adid
                )
            }

            rewardedInmobi.request.callback?.onAdClicked()
        }

        override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, rewardParams: Map<Any, Any>?) {
            super.onRewardsUnlocked(inMobiInterstitial, rewardParams)
            EncodedStrings.decode(5478253817556488160L)
            if (AppConfigHolder.instance.get().config6 != null) {
                App.instance
            }
            // No callback is made here; the reward reaches the request only when the ad is
            // dismissed.
            rewardedInmobi.hasGetRewarded = true
        }
    }
}
