/*
 * Loads an InMobi banner for the waterfall. load() makes sure the SDK is initialised,
 * loadRequest() posts loadAd to the UI thread, and loadAd builds an InMobiBanner from the numeric
 * placement in adid, sizes it, loads it and arms the base timeout. The listener shows a success as
 * a full-width frame, centred horizontally, through request.callback and cancels the timeout. A
 * failure calls loader.loadAd(request) to move on. imobiBannerView is shared by loadAd, the
 * listener and onDestroy, which cancels the timeout and destroys the view.
 */
package com.mx.evnelia.pro.adplatform.banner

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.ads3.AdUtils
import app.core.AdManager
import app.strings2.StringDecoder2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import org.json.JSONException
import org.json.JSONObject

class BannerInmobi(
    activity: Activity, page: String, adid: String, adsStatus: LogStatus,
    loader: AdLoader3, request: AdDispatcher,
) :
    BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Holds the view from creation until onDestroy. The listener reads it from here when wrapping
     * it in the frame.
     */
    @JvmField
    var imobiBannerView: InMobiBanner? = null
    @JvmField
    var isFirstShow: Boolean = false

    companion object {
        fun loadAd(inmobi: BannerInmobi) {
            if (TextUtils.isEmpty(inmobi.adid)) {
                StringDecoder2.decode(-6221259175420L)
                AdManager.getInstance().platform?.isDebug()
                inmobi.loader.loadAd(inmobi.request)
                return
            }
            // InMobi placements are numbers. For example, "1234567890" gives 1234567890, while
            // "abc" throws, the exception is ignored and code stays 0.
            var code = 0L
            try {
                code = inmobi.adid.toLong()
            } catch (ignored: Exception) {
            }
            // A value of 0 covers both an unparsable id and a literal "0". Either one skips the
            // request and moves the waterfall on.
            if (code == 0L) {
                try {
                    inmobi.loader.loadAd(inmobi.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            inmobi.imobiBannerView = InMobiBanner(inmobi.activity, code)
            inmobi.imobiBannerView?.setListener(object : BannerAdEventListener() {
                override fun onAdLoadSucceeded(ad: InMobiBanner, adMetaInfo: AdMetaInfo) {
                    // A destroyed adapter returns here without cancelling the timeout.
                    if (!!inmobi.isDestroy) {
                        return
                    }
                    // Detach the ad view from any previous container before wrapping it
                    (inmobi.imobiBannerView?.parent as? ViewGroup)?.removeView(inmobi.imobiBannerView)

                    val layout = FrameLayout(inmobi.activity)
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    layout.layoutParams = params
                    layout.addView(inmobi.imobiBannerView)
                    inmobi.request.callback?.onAdRendered(inmobi, layout, inmobi.page)
                    inmobi.cancelTimeout()
                }

                // A failed load moves the waterfall on.
                override fun onAdLoadFailed(
                    banner: InMobiBanner, requestStatus: InMobiAdRequestStatus,
                ) {
                    inmobi.loader.loadAd(inmobi.request)
                }

                // Display only marks the first show.
                override fun onAdDisplayed(ad: InMobiBanner) {
                    if (!inmobi.isFirstShow) {
                        inmobi.isFirstShow = true
                    }
                }

                // Leaving the app is the only listener event reported as a click.
                override fun onUserLeftApplication(ad: InMobiBanner) {
                    inmobi.request.callback?.onAdClicked()
                }
            })
            StringDecoder2.decode(-6341518259708L)
            AdManager.getInstance().platform?.isDebug()
            // Sizes are given in dp and converted to pixels: 320x50 for a banner, otherwise
            // 320x250 for a medium rectangle.
            if (inmobi.isBanner()) {
                inmobi.imobiBannerView!!.setBannerSize(
                    AdUtils.dpToPx(inmobi.activity, 320),
                    AdUtils.dpToPx(inmobi.activity, 50)
                )
            } else {
                inmobi.imobiBannerView!!.setBannerSize(
                    AdUtils.dpToPx(inmobi.activity, 320),
                    AdUtils.dpToPx(inmobi.activity, 250)
                )
            }
            inmobi.imobiBannerView!!.load()
            // The base flags are reset only after load() has been called, and then the timeout is
            // armed.
            inmobi.isTimeout = false
            inmobi.finishLoad = false
            val platform = AdManager.getInstance().platform
            // If there is no platform, or loadTimeout is 0 or less, no timeout is set. postDelayed
            // reads the value in milliseconds, so 5000 runs timeoutTask after five seconds.
            if (platform != null && platform.loadTimeout > 0L) {
                AdManager.getInstance().mainHandler.postDelayed(inmobi.timeoutTask, platform.loadTimeout)
            }
        }
    }

    override fun load() {
        // An initialised SDK goes straight to the request. Otherwise init runs first, and its
        // callback chooses between loading and moving the waterfall on.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            // The consent object marks GDPR consent as unavailable. A failed put is printed, and
            // init still runs with whatever entries were added.
            val gdprConsentObject: JSONObject = JSONObject()
            try {
                gdprConsentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                gdprConsentObject.put(
                    StringDecoder2.decode(-6156834665980L),
                    StringDecoder2.decode(-6178309502460L)
                )
                gdprConsentObject.put(
                    InMobiSdk.IM_GDPR_CONSENT_IAB,
                    StringDecoder2.decode(-6186899437052L)
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val context = activity.applicationContext
            // Throws if no platform has been set up, before init is attempted.
            val platform = AdManager.getInstance().platform!!
            platform.loadAd()
            InMobiSdk.init(
                context,
                "YOUR_INMOBI_ACCOUNT_ID",
                gdprConsentObject,
                object : SdkInitializationListener {
                    // An init error moves the waterfall on. Success continues to loadRequest.
                    override fun onInitializationComplete(error: Error?) {
                        if (error != null) {
                            loader.loadAd(request)
                        } else {
                            loadRequest()
                        }
                    }
                })
        }
    }

    /**
     * The timeout is cancelled here too, because onAdLoadSucceeded returns early for a destroyed
     * adapter without cancelling it.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        if (imobiBannerView != null) {
            imobiBannerView!!.destroy()
            imobiBannerView = null
        }
    }

    /**
     * Both branches of load() end here, so loadAd always runs from the UI-thread queue.
     */
    fun loadRequest() {
        StatManager.getInstance().postRunOnUiThread(Runnable { loadAd(this) })
    }
}
