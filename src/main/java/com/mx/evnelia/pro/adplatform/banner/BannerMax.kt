package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * AppLovin MAX banner adapter. isBanner picks BANNER, otherwise MREC.
 */
class BannerMax(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {

    var isFirstShow: Boolean = false
    var maxBanner: MaxAdView? = null
    /**
     * Holds the most recently loaded ad.
     */
    var adObject: MaxAd? = null


    override fun onDestroy() {
        super.onDestroy()
        // The reference is kept after destroy. A later load replaces it.
        maxBanner?.destroy()
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(Runnable {
            val format = if (isBanner) MaxAdFormat.BANNER else MaxAdFormat.MREC
            // A new view is created per load, bound to adid and format.
            maxBanner = MaxAdView(adid, format, activity)
            maxBanner?.setListener(object : MaxAdViewAdListener {
                // Same delivery order as the other adapters: detach, deliver, delay runnable,
                // cancel timeout, notify loader.
                override fun onAdLoaded(ad: MaxAd) {
                    adObject = ad
                    // Detach the ad view from any previous container
                    (maxBanner?.parent as? ViewGroup)?.removeView(maxBanner)
                    request.onAdLoaded(maxBanner)
                    addDelayRunnable()
                    cancelTimeout()
                    loader.adIdLoaded()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    onAdFailed(AdPlatform.UNKNOWN_ERROR, error.message)
                }

                // Display only sets the flag. Show start and end come from expand and collapse.
                override fun onAdDisplayed(ad: MaxAd) {
                    if (!isFirstShow) {
                        isFirstShow = true
                    }
                }

                // Hide and display failures are not reported to the dispatcher.
                override fun onAdHidden(ad: MaxAd) {
                }

                override fun onAdClicked(ad: MaxAd) {
                    request.onAdClicked()
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                }

                override fun onAdExpanded(ad: MaxAd) {
                    request.onAdShowStart()
                }

                override fun onAdCollapsed(ad: MaxAd) {
                    request.onAdShowEnd()
                }
            })
            maxBanner?.loadAd()
        })

    }
}
