/*
 * Loads one InMobi native ad for a placement. When the InMobi SDK is already initialized, load
 * calls loadRequest, which posts loadInmobiAd to the UI thread. Otherwise it builds a consent JSON
 * object, calls the platform's loadAd and starts SDK initialization. loadInmobiAd sends the
 * request to the next network through loader.loadAd when the ad id is empty or not a nonzero
 * number. For any other id it creates an InMobiNative whose listener reports results through
 * request.callback, and the loaded ad is kept in inmobiNative so onDestroy can destroy it.
 */
package com.mx.evnelia.pro.adplatform.nativead

import android.app.Activity
import android.text.TextUtils
import app.core.AdManager
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import decoder.StringDecoder
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.ads.listeners.VideoEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import org.json.JSONException
import org.json.JSONObject

class NativeInmobi(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: LogStatus,
    loader: AdLoader3,
    request: AdDispatcher
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Holds the listener passed to the InMobiNative, so the listener lives as long as this
     * wrapper.
     */
    @JvmField
    var inmobiAdLoader: NativeAdEventListener? = null
    /**
     * Set only in onAdLoadSucceeded, so it stays null when loading fails or never starts.
     */
    @JvmField
    var inmobiNative: InMobiNative? = null

    companion object {
        @JvmStatic
        fun loadInmobiAd(model: NativeInmobi) {
            if (TextUtils.isEmpty(model.adid)) {
                StringDecoder.decode(-56661355099644L)
                val managers = AdManager.getInstance()
                val platform = managers.platform
                if (null != platform) {
                    platform.isDebug()
                }
                model.loader.loadAd(model.request)
                return  //没有广告id
            }
            // InMobi placement ids are numeric. An id that fails to parse leaves val at 0: "abc"
            // gives 0, while "123" gives 123.
            var `val` = 0L
            try {
                `val` = model.adid.toLong()
            } catch (e: Exception) {
            }
            // Zero covers both an unparsable id and a literal "0", and either case moves the
            // request to the next network.
            if (`val` == 0L) {
                try {
                    model.loader.loadAd(model.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // Each callback hands the event to the request's callback; a failed load moves the
            // waterfall on.
            model.inmobiAdLoader = object : NativeAdEventListener() {
                override fun onAdLoadSucceeded(inMobiNative: InMobiNative) {
                    // The callback receives null in place of a view, and the ad is stored only
                    // after the callback returns.
                    model.request.callback?.onAdRendered(model, null, model.page)
                    model.inmobiNative = inMobiNative
                }

                override fun onAdLoadFailed(
                    inMobiNative: InMobiNative, inMobiAdRequestStatus: InMobiAdRequestStatus
                ) {
                    // Every load failure moves the waterfall on, whatever the status says.
                    model.loader.loadAd(model.request)
                }

                override fun onAdImpression(inMobiNative: InMobiNative) {
                    model.request.callback?.onAdImpression(model.page)
                }

                override fun onAdClicked(inMobiNative: InMobiNative, map: Map<Any?, Any?>) {
                    model.request.callback?.onAdClicked()
                }

                override fun onMediaPlaybackComplete(inMobiNative: InMobiNative) {
                    super.onMediaPlaybackComplete(inMobiNative)
                }
            }
            // Takes the parsed numeric placement id, not the adid string.
            val inmobiAd = InMobiNative(
                model.activity,
                `val`,
                model.inmobiAdLoader!!
            )
            inmobiAd.setVideoEventListener(object : VideoEventListener() {
                override fun onVideoCompleted(inMobiNative: InMobiNative) {}
            })
            inmobiAd.load()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != inmobiNative) {
            inmobiNative!!.destroy()
        }
    }

    override fun load() {
        // When the SDK is not yet initialized, this call requests no ad itself; it only prepares
        // consent and starts initialization.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            val consent = JSONObject()
            try {
                // Consent is declared as not available.
                consent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consent.put(StringDecoder.decode(-56596930590204L), StringDecoder.decode(-56618405426684L))
                consent.put(InMobiSdk.IM_GDPR_CONSENT_IAB, StringDecoder.decode(-56626995361276L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val applicationContext = activity.applicationContext
            val managers = AdManager.getInstance()
            val platform = managers.platform
            // platform must be non-null here, or the !! throws before InMobiSdk.init is reached.
            platform!!.loadAd()
            InMobiSdk.init(applicationContext, "YOUR_INMOBI_ACCOUNT_ID", consent, InitializationListener())
        }
    }

    /**
     * 开始请求
     */
    fun loadRequest() {
        // Creating and loading the InMobiNative happens on the UI thread.
        StatManager.getInstance()!!.postRunOnUiThread { loadInmobiAd(this) }
    }

    class InitializationListener : SdkInitializationListener {
        override fun onInitializationComplete(error: Error?) {}
    }
}
