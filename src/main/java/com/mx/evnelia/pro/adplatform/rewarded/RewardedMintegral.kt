/*
 * Adapts an MBridge (Mintegral) rewarded-video handler to the shared BaseRewardedAdUtils flow.
 * load posts work to the UI thread through StatManager: it builds a new MBRewardVideoHandler for
 * adid, attaches a listener and starts loading. The listener passes load success, show, click and
 * close on to request.callback. A load failure destroys this wrapper and asks loader for the next
 * ad unless the timeout has already fired. show plays the video only while the handler reports
 * ready, so calling it before a successful load does nothing.
 */
package com.mx.evnelia.pro.adplatform.rewarded

import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import android.annotation.SuppressLint
import android.app.Activity
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import decoder.StringDecoder
import app.util4.DeviceInfo2

@SuppressLint("StaticFieldLeak")
class RewardedMintegral(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus, loader: AdLoader3,
    request: AdDispatcher
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    /**
     * Stays null until the runnable posted by load runs, and each load call replaces it with a
     * fresh handler; show reads whatever handler is current.
     */
    @JvmField
    var mMBRewardVideoHandler: MBRewardVideoHandler? = null
    /**
     * Runs the base teardown and also cancels the load timeout; the load-failure listener calls
     * this before it decides whether to fall back.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    override fun show() {
        mMBRewardVideoHandler?.run {
            if (isReady()) {
                // The UUID from DeviceInfo2 for this activity is passed as the user id of the show
                // call.
                val userID = DeviceInfo2.getOrCreateUuid(activity)
                this.show(userID, StringDecoder.decode(-92721900516860L))
            }
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(Runnable {
            request.ruleKey
//      加载广告
            mMBRewardVideoHandler = MBRewardVideoHandler(activity, "", adid)
            mMBRewardVideoHandler!!.setRewardVideoListener(object : RewardVideoListener {
                override fun onLoadSuccess(ids: MBridgeIds?) {
                }

                override fun onVideoLoadFail(ids: MBridgeIds?, errorMsg: String?) {
                    try {
                        onDestroy()
                        // Once isTimeout is set, no further ad is requested, so a failure that
                        // arrives after the timeout ends the chain here.
                        if (isTimeout) return
                        loader.loadAd(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onVideoLoadSuccess(ids: MBridgeIds?) {
                    // The load is marked finished and the timeout cancelled before the callback
                    // runs, so a timeout cannot fire against an ad that has already been reported
                    // as loaded.
                    finishLoad = true
                    cancelTimeout()
                    request.callback?.onRewardedAdLoaded(this@RewardedMintegral, null, page)
                }

                override fun onAdShow(ids: MBridgeIds?) {
                    // The show is recorded on the request before the callback hears of it.
                    request.recordShow()
                    request.callback?.onRewardedAdShown(page)
                }

                // A close is reported as earned only when rewardInfo shows a complete view, and the
                // reward is reported before the dismissal.
                override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
                    if (rewardInfo?.isCompleteView == true) request.callback?.onRewardedSuccess()
                    request.callback?.onRewardedAdDismissed(page)
                }

                override fun onShowFail(ids: MBridgeIds?, errorMsg: String?) {
                }

                override fun onVideoAdClicked(ids: MBridgeIds?) {
                    request.callback?.onAdClicked()
                }

                override fun onVideoComplete(ids: MBridgeIds?) {
                }

                override fun onEndcardShow(ids: MBridgeIds?) {
                }

            })
            mMBRewardVideoHandler!!.load()
        })
    }
}
