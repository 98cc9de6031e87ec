/*
 * Loads an AdColony banner for the shared banner waterfall and hands it to the request's callback,
 * wrapped in a full-width frame that centres it horizontally. load() posts requestAd to the UI
 * thread. requestAd configures the SDK and asks for a view. Its listener then either stores the
 * filled view in banner and renders it on the main handler, or calls loader.loadAd(request) so the
 * next source is tried. The banner field is shared by the listener and onDestroy, which destroys
 * and clears it.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.strings2.StringDecoder2
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyZone
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus

/**
 * AdColony banner adapter. isBanner() picks the standard banner size, otherwise the medium
 * rectangle.
 */
class BannerAdcolony(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus,
    loader: AdLoader3, request: AdDispatcher,
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Set in onRequestFilled before the main-handler post, so the posted block reads the view from
     * this field and not from the callback argument.
     */
    @JvmField
    var banner: AdColonyAdView? = null
    /**
     * Becomes true on the first onOpened and is not reset in this class.
     */
    @JvmField
    var isFirstShow = false

    companion object {
        fun requestAd(adColony: BannerAdcolony) {
            // With no zone id there is nothing to request, so the waterfall moves to its next
            // source at once.
            if (TextUtils.isEmpty(adColony.adid)) {
                StringDecoder2.decode(-1303521621500L)
                AdManager.getInstance().platform?.isDebug()
                adColony.loader.loadAd(adColony.request)
                return
            }
            // Configuration failures are only printed. The view request below is still made with
            // whatever state the SDK already has.
            try {
                val clientOptions = AdColonyAppOptions()
                clientOptions.setPrivacyFrameworkRequired(
                    StringDecoder2.decode(-1428075673084L),
                    true
                )
                AdColony.setAppOptions(clientOptions)
                val id = AdManager.getInstance().platform?.application
                val appId = AdManager.getInstance().platform?.adcolonyAppId
                    ?: StringDecoder2.decode(-1453845476860L)
                AdColony.configure(id, appId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AdColony.requestAdView(adColony.adid, object : AdColonyAdViewListener() {
                // A zone with no fill moves the waterfall on.
                override fun onRequestNotFilled(p0: AdColonyZone?) {
                    adColony.loader.loadAd(adColony.request)
                }

                override fun onClicked(ad: AdColonyAdView?) {
                    adColony.request.callback?.onAdClicked()
                }

                override fun onRequestFilled(ad: AdColonyAdView?) {
                    adColony.banner = ad
                    // Posting to the main handler keeps the view changes and the render callback
                    // on the main thread.
                    AdManager.getInstance().mainHandler.post {
                        // A destroyed adapter's ad is not delivered. The timeout is still cancelled.
                        if (!adColony.isDestroy) {
                            // Detach the ad view from any previous container before wrapping it
                            (adColony.banner?.parent as? ViewGroup)?.removeView(adColony.banner)
                            val layout = FrameLayout(adColony.activity)
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.CENTER_HORIZONTAL
                            layout.layoutParams = params
                            layout.addView(adColony.banner)
                            adColony.request.callback?.onAdRendered(adColony, layout, adColony.page)
                        }
                        adColony.cancelTimeout()
                    }
                }

                // Opening only marks the first show.
                override fun onOpened(p0: AdColonyAdView?) {
                    super.onOpened(p0)
                    if (!adColony.isFirstShow) {
                        adColony.isFirstShow = true
                    }
                }
            }, if (adColony.isBanner()) AdColonyAdSize.BANNER else AdColonyAdSize.MEDIUM_RECTANGLE)
        }
    }

    /**
     * Runs the base teardown first, then destroys the AdColony view and drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        banner?.destroy()
        banner = null
    }

    /**
     * requestAd is posted through StatManager, so SDK setup and the view request both start on the
     * UI thread.
     */
    override fun load() {
        StatManager.getInstance().postRunOnUiThread(Runnable {
            requestAd(
                this
            )
        })
    }
}
