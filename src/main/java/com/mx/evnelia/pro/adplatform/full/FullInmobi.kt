/*
 * Loads and shows InMobi interstitials with a 30-minute per-ad-id cache. When the SDK is not
 * initialized, load only starts initialization; otherwise it posts LoadRequestTask.
 * loadInterstitial checks the ad id and platform, then either reuses a fresh cached instance
 * through the request callback or starts the timeout and builds an InMobiInterstitial for the
 * numeric placement id. Success caches the instance and passes the request on, unless the load has
 * already finished. Failure passes the request on and clears the entry.
 */
package com.mx.evnelia.pro.adplatform.full

import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.strings2.StringDecoder2
import loadtask.LoadRequestTask
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class FullInmobi(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(
    activity, page, adid, adsStatus, loader, request
) {

    companion object {
        @JvmField
        val cache = LinkedHashMap<String, Any>()
        fun loadInterstitial(inmobi: FullInmobi) {
            //检测广告id是否为空
            if (TextUtils.isEmpty(inmobi.adid)) {
                StringDecoder2.decode(-34155726468604L)
                AdManager.getInstance().platform?.isDebug()
                inmobi.loader.loadAd(inmobi.request)
                return
            }
            // Without a platform the request is passed on to the loader and no ad is built.
            if (null == AdManager.getInstance().platform) {
                StringDecoder2.decode(-34263100651004L)
                AdManager.getInstance().platform?.isDebug()
                inmobi.loader.loadAd(inmobi.request)
                return
            }
            //检测缓存广告对象和失效时间，
            val inmobiCache = cache[inmobi.adid] as FullInmobi?
            if (null != inmobiCache && System.currentTimeMillis() - inmobiCache.loadTime < 1800000 && null != inmobiCache.inmobiFullAd) {
                //赋值最新对象
                inmobiCache.activity = inmobi.activity
                // The cached wrapper takes over the new caller's activity, page, status, loader
                // and request, so later callbacks and show use the current context.
                inmobiCache.page = inmobi.page
                inmobiCache.adsStatus = inmobi.adsStatus
                inmobiCache.loader = inmobi.loader
                inmobiCache.request = inmobi.request

                val dateStr = "${StringDecoder2.decode(-34452079212028L)}${Date(inmobiCache.loadTime)}"
                AdManager.getInstance().platform?.isDebug()
                // Reuse needs an entry loaded less than 1,800,000 ms ago that holds an ad object.
                // No expiry check is made. For example, an entry 10 minutes old is rendered as is,
                // while one 40 minutes old is dropped below.
                inmobi.request.callback?.onAdRendered(inmobiCache, null, inmobi.page)
                return
            }

            // A stale entry, or one without an ad object, is removed before the new request.
            if (null != inmobiCache) {
                StringDecoder2.decode(-34585223198204L)
                AdManager.getInstance().platform?.isDebug()
                cache.remove(inmobi.adid)
            }

            inmobi.startTimeout()      //开启超时回调

            // Placement ids must be numeric. "12345" becomes 12345L, but a non-numeric id fails
            // toLong and leaves 0, which sends the request back to the loader without building an
            // ad.
            var inmobiPlacementId: Long = 0
            try {
                inmobiPlacementId = inmobi.adid.toLong()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (inmobiPlacementId == 0L) {
                try {
                    inmobi.loader.loadAd(inmobi.request)
                    return
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            val listener = object : InterstitialAdEventListener() {
                //广告拉取成功回调
                override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial) {
                    super.onAdLoadSucceeded(inMobiInterstitial)

                    // The loaded object replaces the reference stored when the ad was built.
                    inmobi.inmobiFullAd = inMobiInterstitial


                    inmobi.cancelTimeout()
                    // When finishLoad is already set, the load is not reported and the loader is
                    // not called again. The entry read before the request, if there was one, is
                    // put back.
                    if (inmobi.finishLoad) {
                        //叠加上次缓存对象
                        //如果缓存中的对象没有销毁
                        if (null != inmobiCache) {
                            cache[inmobi.adid] = inmobiCache
                        }
                        return
                    }
                    // Stamps the load so the 30-minute reuse check can age it.
                    inmobi.loadTime = System.currentTimeMillis()
                    cache[inmobi.adid] = inmobi
                    inmobi.loader.loadAd(inmobi.request)
                }

                //广告拉取失败回调
                override fun onAdLoadFailed(
                    inMobiInterstitial: InMobiInterstitial,
                    inMobiAdRequestStatus: InMobiAdRequestStatus
                ) {
                    super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus)
                    // A failed load passes the request on, stops the timeout and clears any cache
                    // entry for this id.
                    inmobi.loader.loadAd(inmobi.request)
                    inmobi.cancelTimeout()
                    cache.remove(inmobi.adid)
                }

            }
            val inmobiFullAd =
                InMobiInterstitial(inmobi.activity, inmobiPlacementId, listener)
            // The reference is stored before load() is called, so the wrapper holds the ad while
            // the request is in flight.
            inmobi.inmobiFullAd = inmobiFullAd
            inmobiFullAd.load()

        }

    }

    override fun load() {

        // On the initialization branch this call returns without posting LoadRequestTask.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            // The consent object sets GDPR consent as not available and adds two more entries. A
            // JSON error is only printed, and init still runs with whatever was put.
            var consent = JSONObject()
            try {
                consent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consent.put(StringDecoder2.decode(-34091301959164L), StringDecoder2.decode(-34112776795644L))
                consent.put(InMobiSdk.IM_GDPR_CONSENT_IAB, StringDecoder2.decode(-34121366730236L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val applicationContext = activity.applicationContext
            // platform!! throws when no platform is set, before InMobiSdk.init is reached.
            AdManager.getInstance().platform!!.loadAd()
            InMobiSdk.init(applicationContext, "YOUR_INMOBI_ACCOUNT_ID",
                consent,
                SdkInitListener2()
            )

        }

    }


    class SdkInitListener2: SdkInitializationListener {
        /**
         * The result is ignored, including a non-null error.
         */
        override fun onInitializationComplete(error: Error?) {
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The ad reference is kept while any cache entry exists for this id, even one held by
        // another instance.
        if (null == cache[adid]) {
            inmobiFullAd = null
        }
    }

    /**
     * Posts LoadRequestTask to the UI thread.
     */
    fun loadRequest() {
        StatManager.getInstance()!!.postRunOnUiThread(LoadRequestTask(this, 3))
    }

    @JvmField
    var inmobiFullAd: InMobiInterstitial? = null

    /**
     * Does nothing when no ad object is held.
     */
    override fun show() {
        inmobiFullAd?.show()
    }

}
