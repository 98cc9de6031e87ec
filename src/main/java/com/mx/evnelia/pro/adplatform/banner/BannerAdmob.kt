package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * AdMob banner adapter. isBanner picks BANNER, otherwise MEDIUM_RECTANGLE.
 */
class BannerAdmob(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus,
    loader: AdLoader3, request: AdDispatcher,
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    var admobBanner: AdView? = null
    var isFirstShow: Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // The reference is kept after destroy. A later load replaces it with a new AdView.
        admobBanner?.destroy()
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(Runnable {
            val adSize: AdSize = if (isBanner) {
                AdSize.BANNER
            } else {
                AdSize.MEDIUM_RECTANGLE
            }
            // Every load builds a fresh AdView, so listener and ad unit are set again each time.
            admobBanner = AdView(activity)
            admobBanner?.adSize = adSize
            admobBanner?.adUnitId = adid
            val adRequest = AdRequest.Builder().build()
            admobBanner?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    onAdFailed(AdPlatform.UNKNOWN_ERROR, p0.message)
                }

                // onAdFilled is reported before the validity check. A filled ad can still end as
                // onAdFailed below.
                override fun onAdLoaded() {
                    request.onAdFilled()
                    AdManager.getInstance().mainHandler.post {
                        // A missing view or invalid status reports failure instead of delivery.
                        // The timeout is cancelled and the loader notified either way.
                        if (adsStatus.isValid && admobBanner != null) {
                            // Detach the ad view from any previous container
                            (admobBanner?.parent as? ViewGroup)?.removeView(admobBanner)
                            request.onAdLoaded(admobBanner)
                            addDelayRunnable()
                        } else {
                            request.onAdFailed(AdPlatform.UNKNOWN_ERROR, null)
                        }
                        cancelTimeout()
                        loader.adIdLoaded()
                    }
                }

                // Impressions only set the flag. Show start and end come from open and close.
                override fun onAdImpression() {
                    super.onAdImpression()
                    if (!isFirstShow) {
                        isFirstShow = true
                    }
                }

                override fun onAdClicked() {
                    request.onAdClicked()
                }

                override fun onAdOpened() {
                    request.onAdShowStart()
                }

                override fun onAdClosed() {
                    request.onAdShowEnd()
                }
            }
            admobBanner?.loadAd(adRequest)
        })
    }
}
