/*
 * Loads and shows AdColony interstitials, with a per-ad-id cache so that an ad filled in the last
 * 30 minutes can be reused. load posts UiTaskRunnable to the UI thread. loadInterstitial
 * configures the SDK, then either hands a fresh cached instance back through the request callback
 * or starts the timeout and requests a new ad. A fill stores the instance in the cache and passes
 * the request on to the loader, unless the load has already finished. A no-fill or a throwing
 * request call also passes it on. onDestroy keeps the interstitial alive while the cache still
 * points at this instance.
 */
package com.mx.evnelia.pro.adplatform.full

import android.app.Activity
import android.text.TextUtils
import app.ads.model.AdDispatcher
import app.ads.model.AdLoader3
import app.core.AdManager
import app.strings2.StringDecoder2
import tasks.UiTaskRunnable
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import java.util.Date

class FullAdcolony(
    activity: Activity, page: String, adid: String,
    adsStatus: LogStatus, loader: AdLoader3, request: AdDispatcher
) : BaseFullUtils(
    activity, page, adid, adsStatus, loader, request
) {
    companion object {
        @JvmField
        val cache = LinkedHashMap<String, Any>()
        fun loadInterstitial(adcolony: FullAdcolony) {
            //检测广告id是否为空
            if (TextUtils.isEmpty(adcolony.adid)) {
                StringDecoder2.decode(-29646010807804L)
                AdManager.getInstance().platform?.isDebug()
                adcolony.loader.loadAd(adcolony.request)
                return
            }
            try {
                //初始化sdk
                val appOptions = AdColonyAppOptions()
                appOptions.setPrivacyFrameworkRequired(StringDecoder2.decode(-29761974924796L), false)
                AdColony.setAppOptions(appOptions)
                val application = AdManager.getInstance().platform?.application
                val platform = AdManager.getInstance().platform
                val appId = if (platform != null) {
                    platform.adcolonyAppId
                    "YOUR_ADCOLONY_APP_ID"
                } else {
                    StringDecoder2.decode(-29787744728572L)
                }
                // Configuration failures are only printed, so the cache check and request below
                // still run.
                AdColony.configure(application, appId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //检测缓存广告对象和失效时间，
            val adcolonyCache = cache[adcolony.adid] as FullAdcolony?
            if (null != adcolonyCache && System.currentTimeMillis() - adcolonyCache.loadTime < 1800000 && adcolonyCache.interstitial?.isExpired == false) {
                //赋值最新对象
                adcolonyCache.activity = adcolony.activity
                // The cached wrapper takes over the new caller's activity, page, status, loader
                // and request, so later callbacks and show use the current context.
                adcolonyCache.page = adcolony.page
                adcolonyCache.adsStatus = adcolony.adsStatus
                adcolonyCache.loader = adcolony.loader
                adcolonyCache.request = adcolony.request
                val dateStr = "${StringDecoder2.decode(-29792039695868L)}${Date(adcolonyCache.loadTime)}"
                AdManager.getInstance().platform?.isDebug()
                // Reuse needs all three: an entry exists, it was loaded less than 1,800,000 ms (30
                // minutes) ago, and its interstitial is not expired. For example, one loaded 29
                // minutes ago is rendered directly, while one loaded 31 minutes ago falls through.
                // The cached instance is rendered, not the new one.
                adcolony.request.callback?.onAdRendered(adcolonyCache, null, adcolony.page)
                return
            }

            // A stale or expired entry is dropped before the new request, so the id has no entry
            // until a fill stores one.
            if (null != adcolonyCache) {
                StringDecoder2.decode(-29933773616636L)
                AdManager.getInstance().platform?.isDebug()
                cache.remove(adcolony.adid)
            }

            adcolony.startTimeout()      //开启超时回调

            try {
                val listener = object : AdColonyInterstitialListener() {
                    //广告拉取成功回调
                    override fun onRequestFilled(adColonyInterstitial: AdColonyInterstitial) {
                        adcolony.interstitial = adColonyInterstitial

                        adcolony.cancelTimeout()
                        // When finishLoad is already set, the fill is not reported and the loader
                        // is not called again. The entry read before the request, if there was
                        // one, is put back.
                        if (adcolony.finishLoad) {
                            //叠加上次缓存对象
                            //如果缓存中的对象没有销毁
                            if (null != adcolonyCache) {
                                cache[adcolony.adid] = adcolonyCache
                            }
                            return
                        }
                        // Stamps the fill so the 30-minute reuse check can age it.
                        adcolony.loadTime = System.currentTimeMillis()
                        cache[adcolony.adid] = adcolony
                        adcolony.loader.loadAd(adcolony.request)
                    }

                    //广告拉取失败回调
                    override fun onRequestNotFilled(zone: AdColonyZone) {
                        // A no-fill passes the request on and clears any cache entry for this id.
                        adcolony.loader.loadAd(adcolony.request)
                        adcolony.cancelTimeout()
                        cache.remove(adcolony.adid)
                    }
                }

                try {
                    AdColony.requestInterstitial(adcolony.adid, listener)
                } catch (e: Exception) {
                    // If the SDK call throws, the request is passed on to the loader.
                    adcolony.loader.loadAd(adcolony.request)
                    e.printStackTrace();
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var interstitial: AdColonyInterstitial? = null

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // The interstitial is destroyed only when the cache does not hold this instance for this
        // ad id, so a cached ad stays showable.
        if (cache[adid] !== this) {
            interstitial?.destroy()
            interstitial = null
        }
    }

    /**
     * Does nothing when no ad was filled or the filled ad has expired.
     */
    override fun show() {
        if (null == interstitial) {
            return
        }

        if (interstitial?.isExpired == false) {
            interstitial?.show()
        }
    }

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(UiTaskRunnable(this, 1))
    }

}
