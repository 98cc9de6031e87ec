/*
 * Adapts Unity Ads rewarded placements to BaseRewardedAdUtils. load posts a UnityAds.load call for
 * adid to the UI thread with a UnityAdLoadListener bound to this wrapper, then starts the timeout.
 * The listener either sets ready and reports the load, or destroys the wrapper and asks loader for
 * the next ad. show plays the placement only after ready is set, passing a ShowListener created at
 * construction. That listener logs start and click through the platform handler and StatReporter,
 * and turns completion or failure into reward and dismissal callbacks.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.ads3.DebugUtils
import android.annotation.SuppressLint
import android.app.Activity
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import decoder.StringDecoder
import app.stats.StatReporter

@SuppressLint("StaticFieldLeak")
class RewardedUnity(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus, loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    /**
     * Built from the constructor arguments, so it keeps the request, page, status and activity
     * this wrapper was created with.
     */
    val showListener = ShowListener(request, adsStatus, page, adid, activity, this)
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    /**
     * Set only by the load listener after a load that is still wanted; nothing in this class
     * clears it, and show does nothing until it is true.
     */
    @JvmField
    var ready = false
    override fun show() {
        if (ready) UnityAds.show(
            activity, adid, UnityAdsShowOptions(),
            showListener
        )
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread({
            request.ruleKey
//      加载广告
            UnityAds.load(adid, UnityAdLoadListener(this))
            // The timeout starts inside the same UI-thread runnable, right after the load request
            // is issued.
            startTimeout()
        })
    }

    /**
     * Holds the wrapper and reads and writes its load state directly.
     */
    private class UnityAdLoadListener(private val unity: RewardedUnity) : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String?) {
            // A load that completes after the activity is gone, after destruction or after the
            // timeout only cancels the timeout. ready stays false, so show remains a no-op and no
            // loaded callback fires.
            if (unity.activity.isDestroyed || unity.isDestroy || unity.isTimeout) {
                unity.cancelTimeout()
                return
            }
            unity.ready = true
            unity.finishLoad = true
            unity.cancelTimeout()
            unity.request.callback?.onRewardedAdLoaded(
                unity,
                null,
                unity.page
            )
        }

        override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
            // The wrapper is destroyed first; the next ad is requested only if the timeout has not
            // fired, and exceptions from loader are printed.
            unity.onDestroy()
            DebugUtils.log("RewardedUtils onUnityAdsFailedToLoad ${unity.adsStatus.name} ${unity.adsStatus.type} ${unity.page} $placementId $error $message")

            try {
                if (unity.isTimeout) return
                unity.loader.loadAd(unity.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports the show lifecycle of the placement to request.callback, and for start and click
     * also to the platform log and StatReporter.
     */
    class ShowListener(
        val request: AdDispatcher,
        val adsStatus: LogStatus,
        val page: String, val adid: String,
        val activity: Activity, val unity: RewardedUnity
    ) : IUnityAdsShowListener {
        override fun onUnityAdsShowClick(placementId: String) {
            // debug trace: the message is built, only the debug flag is read
            StringDecoder.decode(-96853659055612L) + placementId
            AdManager.getInstance().platform?.isDebug()
            AdManager.getInstance().platform?.let { handler ->
                handler.saveLog(
                    StringDecoder.decode(-96939558401532L),
                    StringDecoder.decode(-96956738270716L),
                    page,
                    StringDecoder.decode(-96978213107196L),
                    PlatformName.getName(adsStatus.name),
                    StringDecoder.decode(-97021162780156L),
                    PlatformType.getName(adsStatus.type),
                    StringDecoder.decode(-97055522518524L),
                    StringDecoder.decode(-97107062126076L)
                )
                StatReporter.recordEventBasic(
                    activity,
                    page,
                    StringDecoder.decode(-97132831929852L),
                    PlatformName.getName(adsStatus.name),
                    PlatformType.getName(adsStatus.type),
                    adid
                )
            }
            // The click callback fires even when no platform handler is available for logging.
            request.callback?.onAdClicked()
        }

        override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
            StringDecoder.decode(-97218731275772L) + placementId
            AdManager.getInstance().platform?.isDebug()
            // Only the COMPLETED state grants the reward; any other completion state goes straight
            // to dismissal. The reward is reported before the dismissal.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                StringDecoder.decode(-97373350098428L)
                AdManager.getInstance().platform?.isDebug()
                request.callback?.onRewardedSuccess()
            }
            StringDecoder.decode(-97463544411644L)
            AdManager.getInstance().platform?.isDebug()
            request.callback?.onRewardedAdDismissed(page)
        }

        override fun onUnityAdsShowFailure(
            placementId: String,
            error: UnityAds.UnityAdsShowError,
            message: String
        ) {
            // A failed show is logged and reported to the request as a dismissal.
            DebugUtils.log(
                StringDecoder.decode(-96162169320956L) + placementId + StringDecoder.decode(-96368327751164L) +
                        error + StringDecoder.decode(-96432752260604L) + message
            )
            request.callback?.onRewardedAdDismissed(page)

        }

        override fun onUnityAdsShowStart(placementId: String) {
            StringDecoder.decode(-96497176770044L) + placementId
            AdManager.getInstance().platform?.isDebug()
            AdManager.getInstance().platform?.let { handler ->
                handler.saveLog(
                    StringDecoder.decode(-96591666050556L),
                    StringDecoder.decode(-96608845919740L),
                    page,
                    StringDecoder.decode(-96630320756220L),
                    PlatformName.getName(adsStatus.name),
                    StringDecoder.decode(-96673270429180L),
                    PlatformType.getName(adsStatus.type),
                    StringDecoder.decode(-96707630167548L),
                    StringDecoder.decode(-96759169775100L)
                )
                StatReporter.recordEventBasic(
                    activity,
                    page,
                    StringDecoder.decode(-96793529513468L),
                    PlatformName.getName(adsStatus.name),
                    PlatformType.getName(adsStatus.type),
                    adid
                )
                // recordShow sits inside the handler block, so a show is recorded only when a
                // platform handler exists, while onRewardedAdShown below always fires.
                request.recordShow()
            }
            request.callback?.onRewardedAdShown(page)
        }

    }
}
