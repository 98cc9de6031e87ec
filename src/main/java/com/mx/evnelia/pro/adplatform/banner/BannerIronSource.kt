package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * IronSource banner adapter. isBanner picks BANNER, otherwise RECTANGLE.
 */
class BannerIronSource(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    var isFirstShow: Boolean = false
    var ironSourceBanner: IronSourceBannerLayout? = null
    var impressionDataListener: ImpressionDataListener? = null

    override fun onDestroy() {
        super.onDestroy()
        // Removed from IronSource only when set. Removal errors are printed so destroyBanner still
        // runs.
        impressionDataListener?.let {
            try {
                IronSource.removeImpressionDataListener(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        IronSource.destroyBanner(ironSourceBanner)
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(Runnable {
            val size = if (isBanner) ISBannerSize.BANNER else ISBannerSize.RECTANGLE
            // A new banner layout is created per load, and its listener is set before loadBanner.
            ironSourceBanner = IronSource.createBanner(activity, size)
            ironSourceBanner?.bannerListener = object : BannerListener {
                // Detach, deliver, start the delay runnable, cancel the timeout, then notify the
                // loader.
                override fun onBannerAdLoaded() {
                    // Detach the ad view from any previous container
                    (ironSourceBanner?.parent as? ViewGroup)?.removeView(ironSourceBanner)
                    request.onAdLoaded(ironSourceBanner)
                    addDelayRunnable()
                    cancelTimeout()
                    loader.adIdLoaded()
                }

                override fun onBannerAdLoadFailed(error: IronSourceError?) {
                    // errorMessage may be null when IronSource passes no error.
                    onAdFailed(AdPlatform.UNKNOWN_ERROR, error?.errorMessage)
                }

                override fun onBannerAdClicked() {
                    request.onAdClicked()
                }

                // Presented and dismissed map to show start and end.
                override fun onBannerAdScreenPresented() {
                    if (!isFirstShow) {
                        isFirstShow = true
                    }
                    request.onAdShowStart()
                }

                override fun onBannerAdScreenDismissed() {
                    request.onAdShowEnd()
                }

                // Leaving the app is not reported, since clicks come from onBannerAdClicked.
                override fun onBannerAdLeftApplication() {
                }
            }
            // adid is used as the IronSource placement name.
            IronSource.loadBanner(ironSourceBanner, adid)
        })

    }
}
