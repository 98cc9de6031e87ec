/*
 * Loads and shows a Mintegral new-interstitial ad as a full-screen source. Each load arms the
 * timeout and builds a fresh MBNewInterstitialHandler on the UI thread, with no reuse between
 * loads. The inner listener turns SDK events into request.callback calls. A finished resource load
 * means the ad is ready. A load failure hands the request back to loader.loadAd unless the timeout
 * already fired, and a show failure or close both end in onDestroy. show plays the ad only when
 * the handler reports it ready.
 */
package com.mx.evnelia.pro.adplatform.full

import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import android.app.Activity
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

class FullMintegral(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus,
    loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {

    // 广告对象
    @JvmField
    var mMBInterstitalVideoHandler: MBNewInterstitialHandler? = null

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread {

            startTimeout()

            val newInterstitialListener: NewInterstitialListener =
                MyInterstitialListener()
            mMBInterstitalVideoHandler =
                MBNewInterstitialHandler(activity, "", adid)
            mMBInterstitalVideoHandler?.setInterstitialVideoListener(newInterstitialListener)
            mMBInterstitalVideoHandler?.load()
        }
    }

    override fun show() {
        mMBInterstitalVideoHandler?.apply {
            if (isReady) {
                show()
            }
        }
    }

    /**
     * Only the base cleanup and the timeout are undone here; the handler stays in
     * mMBInterstitalVideoHandler.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
    }

    private inner class MyInterstitialListener : NewInterstitialListener {
        /**
         * Campaign data alone does not count as loaded; readiness is reported only once resources
         * finish, in onResourceLoadSuccess.
         */
        override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
        }

        override fun onResourceLoadSuccess(ids: MBridgeIds?) {
            // A result arriving after the page closed, the instance was destroyed or the timeout
            // fired is discarded instead of rendered.
            if (activity.isFinishing || isDestroy || isTimeout) {
                onDestroy()
                return
            }
            finishLoad = true
            cancelTimeout() //取消超时
            request.callback?.onAdRendered(this@FullMintegral, null, page)
        }

        override fun onResourceLoadFail(ids: MBridgeIds?, errorMsg: String?) {
            // Cleanup runs first; when isTimeout is set, the request is not handed to the loader
            // again.
            onDestroy()
            if (isTimeout) {
                return
            }
            try {
                loader.loadAd(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAdShow(ids: MBridgeIds?) {
            request.callback?.onAdShow(page)
            request.recordShow()
        }

        override fun onShowFail(ids: MBridgeIds?, errorMsg: String?) {
            // A failed show is reported as a close, so the screen waiting on it goes on.
            onAdClose(ids, null)
        }

        override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
            // A close is reported to the caller as onAdLoadFailed, the same signal a show failure
            // ends in.
            request.callback?.onAdLoadFailed(page)

            onDestroy()
        }

        override fun onAdClicked(ids: MBridgeIds?) {
            request.callback?.onAdClicked()
        }

        /**
         * Video completion, reward close and end-card events need no action for this source.
         */
        override fun onVideoComplete(ids: MBridgeIds?) {
        }

        override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
        }
    }
}
