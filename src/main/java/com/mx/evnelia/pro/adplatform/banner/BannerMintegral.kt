package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * Mintegral banner adapter, with 320x50 standard and 300x250 medium sizes.
 */
class BannerMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    var isFirstShow: Boolean = false
    var mbBannerView: MBBannerView? = null

    override fun onDestroy() {
        super.onDestroy()
        // Released and nulled so pause, resume or destroy after this do nothing.
        mbBannerView?.let {
            it.release()
            mbBannerView = null
        }
    }

    /**
     * The banner view needs the host's pause and resume forwarded to it.
     */
    override fun onPause() {
        super.onPause()
        mbBannerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mbBannerView?.onResume()
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(Runnable {
            // A new view is created per load. The size and ids must be set through init before
            // load.
            mbBannerView = MBBannerView(activity)
            val size = if (isBanner) {
                BannerSize(BannerSize.STANDARD_TYPE, 320, 50)
            } else {
                BannerSize(BannerSize.MEDIUM_TYPE, 300, 250)
            }
            // adid goes in as the unit id, and the placement id is left empty.
            mbBannerView?.init(size, "", adid)
            mbBannerView?.setBannerAdListener(object : BannerAdListener {
                override fun onLoadFailed(ids: MBridgeIds?, msg: String?) {
                    onAdFailed(AdPlatform.UNKNOWN_ERROR, msg)
                }

                // Detach, deliver, delay runnable, cancel timeout, then notify the loader.
                override fun onLoadSuccessed(ids: MBridgeIds?) {
                    // Detach the ad view from any previous container
                    (mbBannerView?.parent as? ViewGroup)?.removeView(mbBannerView)
                    request.onAdLoaded(mbBannerView)
                    addDelayRunnable()
                    cancelTimeout()
                    loader.adIdLoaded()
                }

                // No separate end event is used, so show start and end are reported together on
                // impression.
                override fun onLogImpression(ids: MBridgeIds?) {
                    if (!isFirstShow) {
                        isFirstShow = true
                    }
                    request.onAdShowStart()
                    request.onAdShowEnd()
                }

                override fun onClick(ids: MBridgeIds?) {
                    request.onAdClicked()
                }

                // Leave-app, full-screen and close events are not reported.
                override fun onLeaveApp(ids: MBridgeIds?) {
                }

                override fun showFullScreen(ids: MBridgeIds?) {
                }

                override fun closeFullScreen(ids: MBridgeIds?) {
                }

                override fun onCloseBanner(ids: MBridgeIds?) {
                }
            })
            mbBannerView?.load()
        })
    }
}
